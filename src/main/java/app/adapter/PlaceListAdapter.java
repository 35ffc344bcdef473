/*
 * Lists places, each with a name and a remote icon loaded by Glide, and supports text filtering
 * through the Android Filterable contract. allItems keeps the list passed in, while items holds
 * what is shown. The Filter rebuilds items from allItems by matching the location text. Tapping a
 * row opens a map search for the place's location in the maps app package set on the intent, if
 * that app is installed.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ads.ResourceIdsA;
import ads.ResourceIdsB;

import androidx.recyclerview.widget.RecyclerView;

import model.Place;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class PlaceListAdapter extends RecyclerView.Adapter implements Filterable {

    public final Context context;
    public final List allItems;
    public List items;

    public PlaceListAdapter(List items, Context context) {
        this.items = items;
        // Both fields start as the same list object. The filter only reads allItems and assigns a
        // new list to items, so the full list stays intact.
        this.allItems = items;
        this.context = context;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                // Lower-casing both the query and each location makes the match ignore case, and
                // an empty query restores every item.
                String filterString = constraint.toString().toLowerCase();
                FilterResults results = new FilterResults();
                final List result_list = new ArrayList<>();
                if (filterString.isEmpty()) {
                    result_list.addAll(allItems);
                } else {
                    for (Place item : (List<Place>) allItems) {
                        if (item.location.toLowerCase().contains(filterString)) {
                            result_list.add(item);
                        }
                    }
                }
                results.values = result_list;
                return results;
            }

            @Override
            public void publishResults(CharSequence str, FilterResults filterResults) {
                // Runs on the main thread after performFiltering. It replaces the list and calls
                // notifyDataSetChanged, which redraws all rows because no diff is computed.
                items = (ArrayList) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        return items.size();
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PlaceViewHolder) {
            PlaceViewHolder placeHolder = (PlaceViewHolder) holder;
            Place place = (Place) items.get(position);

            placeHolder.titleView.setText(place.name); // Place Name
            Glide.with(context)     // Load Icon
                    .load(place.icon)
                    .into(placeHolder.iconView);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(ResourceIdsB.placeListItem, parent, false);

        return new PlaceViewHolder(view);
    }


    public class PlaceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final TextView titleView;
        public final ImageView iconView;
        public final LinearLayout container;

        public PlaceViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(ResourceIdsA.placeTitle);
            iconView = (ImageView) view.findViewById(ResourceIdsA.placeIcon);
            container = (LinearLayout) view.findViewById(ResourceIdsA.selectPlaceContainer);
            container.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if ((v.getId() == ResourceIdsA.selectPlaceContainer)) {
                // The location text is appended to a geo: URI as a search query, so the maps app
                // searches for it rather than using the zero coordinates.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + ((Place) items.get(getAdapterPosition())).location));
                intent.setPackage("com.google.android.apps.maps");
                // Make sure there is an app available to handle the Intent
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    // Reached only when resolveActivity found a handler in the set package;
                    // otherwise the tap does nothing rather than throwing.
                    context.startActivity(intent);
                }
            }
        }
    }


}

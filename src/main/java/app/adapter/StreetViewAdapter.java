/*
 * Shows Street View places as rows of names and images, and opens the tapped place in Google Maps
 * Street View. Two list fields work together: allItems keeps the list given to the constructor and
 * is what the filter searches, while items is what the rows show and is replaced by each filter
 * result. Filtering by name builds a new list, so the adapter never alters allItems itself.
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
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.R;

import java.util.ArrayList;
import java.util.List;

import model.StreetViewPlace;

public class StreetViewAdapter extends RecyclerView.Adapter
    implements Filterable {
    public List items;
    public final Context context;

    // Full list that the filter searches
    public final List allItems;


    public class StreetViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView titleView;
        public final ImageView imageView;

        public StreetViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.title_text);
            imageView = view.findViewById(R.id.image_view);

            LinearLayout itemLayout = view.findViewById(R.id.item_layout);

            itemLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.item_layout) {
                // Reads the clicked place from items, the currently filtered list, so the position
                // matches what is on screen.
                StreetViewPlace place = (StreetViewPlace) items.get(getAdapterPosition());
                // The place's location string goes after cbll= in a google.streetview URI, and the
                // intent is limited to the Google Maps package. If no app can handle it, a toast
                // is shown instead of starting an activity, which would otherwise throw.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("google.streetview:cbll=" + place.location));
                intent.setPackage("com.google.android.apps.maps");
                
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                } else {
                    Toast.makeText(context, "Street View is Not Available...", Toast.LENGTH_LONG).show();
                }
            }
        }
    }


    public StreetViewAdapter(List place, Context context) {
        // Both fields start as the same list object, so a caller changing that list also changes
        // what the filter searches.
        this.items = place;
        this.allItems = place;
        this.context = context;
    }


    @Override
    public int getItemViewType(int position) {
        return 2;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.street_view_item,
                parent, false);
        return new StreetViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StreetViewHolder) {
            StreetViewHolder placeHolder = (StreetViewHolder) holder;
            StreetViewPlace place = (StreetViewPlace) items.get(position);

            placeHolder.titleView.setText(place.name);
            // Glide loads the place image asynchronously into the row's image view, tied to the
            // adapter's context.
            Glide.with(context)
                    .load(place.imageRes)
                    .into(placeHolder.imageView);
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence charSequence) {
                // Matching is a case-insensitive substring test on the place name, and an empty
                // query returns every place; for example, "par" matches "Park Lane". This runs on
                // a Filter worker thread and only reads allItems.
                String search_query = charSequence.toString().toLowerCase();
                List<StreetViewPlace> filtered = new ArrayList<>();
                if (search_query.isEmpty()) {
                    filtered.addAll(allItems);
                } else {
                    for (StreetViewPlace place : (List<StreetViewPlace>) allItems) {
                        if (place.name.toLowerCase().contains(search_query)) {
                            filtered.add(place);
                        }
                    }
                }

                FilterResults results = new FilterResults();
                results.values = filtered;

                return results;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // publishResults runs on the UI thread, where items is swapped for the filtered
                // list and every row is rebound.
                items = (ArrayList) results.values;
                notifyDataSetChanged();
            }
        };
    }
}

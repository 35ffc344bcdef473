/*
 * Shows one row per region: a title above a horizontal list of that region's countries. Each bind
 * builds a new CountryAdapter in mode 2 over the region's data, so tapping a country opens its
 * details dialog. Tapping the title opens ContinentsActivity with the region's country list.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratara.navigation.map.route.finder.app.game_activity.ContinentsActivity;
import com.dratara.navigation.map.route.finder.app.model.CountryTitleModelGame;

import res.R;

import java.util.ArrayList;

public class TitleAdapter extends RecyclerView.Adapter {

    private final ArrayList<CountryTitleModelGame> items;
    private final Activity activity;

    public TitleAdapter(ArrayList<CountryTitleModelGame> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        CountryTitleModelGame model = items.get(position);
        // Rows whose region is "##ADD" get their own view type
        if (model.getRegion() != null && model.getRegion().equals("##ADD")) {
            // Both view types share the same layout and the same binding below.
            return 1;
        }
        return 2;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Every holder is a TitleHolder because onCreateViewHolder creates only that type.
        TitleHolder titleHolder = (TitleHolder) holder;
        CountryTitleModelGame model = items.get(position);

        titleHolder.titleText.setText(model.getRegion());
        // A fresh adapter on each bind replaces whatever a reused holder had before. Mode 2 is the
        // value that makes CountryAdapter open its dialog on tap.
        CountryAdapter subItemAdapter =new CountryAdapter(model.getData(), 2,activity);

        // A fixed size lets the inner list skip measuring itself again when its adapter's items
        // change.
        titleHolder.recycler.setHasFixedSize(true);
        // The layout manager is also replaced on every bind and lays the countries out left to
        // right in one scrolling row.
        titleHolder.recycler.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        titleHolder.recycler.setAdapter(subItemAdapter);
    }
    
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TitleHolder(LayoutInflater.from(activity).inflate(R.layout.item_title, parent, false));
    }



    class TitleHolder extends RecyclerView.ViewHolder {

        private TextView titleText;
        private RecyclerView recycler;

        public TitleHolder(@NonNull View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.titleText);
            recycler = itemView.findViewById(R.id.RV);

            titleText.setOnClickListener(this::onTitleClick);
        }

        private void onTitleClick(View view) {
            // Opens ContinentsActivity with the tapped region's whole country list as the
            // Parcelable list extra "list".
            activity.startActivity(new Intent(activity, ContinentsActivity.class).putParcelableArrayListExtra("list", items.get(getAdapterPosition()).getData()));
        }
    }
}

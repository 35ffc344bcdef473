/*
 * Shows a trip history of RouteHistoryItem rows, each with source and destination names, start and
 * end times, a status toggle, a directions link and a save action. Rows whose source and
 * destination names are both the marker string get view type 1 and are not bound. Trip rows get a
 * date header that shows only when their date differs from the nearest trip row above. ListAdapter
 * with DIFF_CALLBACK computes updates, and status and save taps go to two ActionListener objects
 * supplied by the caller.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ads.DrawableRes;
import ads.ResourceIdsA;
import ads.ResourceIdsB;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import listener.ActionListener;
import model.RouteHistoryItem;
import app.util.PreferenceStore;
import app.util.AppUtils;
import app.util.DateFormatter;

import java.util.Objects;

public class TripAdapter extends ListAdapter {

    /**
     * Items are the same route when their ids match; its contents are unchanged only when the
     * status, names and date match too.
     */
    public static final DiffUtil.ItemCallback<RouteHistoryItem> DIFF_CALLBACK = new DiffUtil.ItemCallback<RouteHistoryItem>() {
        @Override
        public boolean areItemsTheSame(RouteHistoryItem oldItem, RouteHistoryItem newItem) {
            return oldItem.id == newItem.id;
        }
        @Override
        public boolean areContentsTheSame(RouteHistoryItem oldItem, RouteHistoryItem newItem) {
            return oldItem.id == newItem.id && Objects.equals(oldItem.status, newItem.status)
                    && Objects.equals(oldItem.sourceName, newItem.sourceName) && Objects.equals(oldItem.destName, newItem.destName)
                    && Objects.equals(oldItem.dateTime, newItem.dateTime);
        }
    };

    public final Activity activity;
    /**
     * Read once per holder to choose the save icon's tint from the stored colour position.
     */
    public final PreferenceStore preferences;
    public final ActionListener statusListener;
    /**
     * Set through setRouteListener. onSaveClick calls it directly, so it must be set before any
     * save tap.
     */
    public ActionListener routeListener;

    public TripAdapter(Activity activity, ActionListener statusListener) {
        super(DIFF_CALLBACK);
        this.activity = activity;
        preferences = new PreferenceStore(activity);
        this.statusListener = statusListener;
    }

    public void setRouteListener(ActionListener routeListener) {
        this.routeListener = routeListener;
    }

    @Override
    public int getItemViewType(int position) {
        RouteHistoryItem item = (RouteHistoryItem) getItem(position);

        // When both names equal the marker string, the row is a placeholder of type 1; any other
        // pair is a trip row of type 2.
        if (item.sourceName.equals("AD#") && item.destName.equals("AD#")) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder builds the same holder for both types, and placeholder rows of type 1
        // are simply not bound here.
        if (getItemViewType(position) != 1 && holder instanceof TripViewHolder) {
            ((TripViewHolder) holder).bind(position, (RouteHistoryItem) getItem(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TripViewHolder(LayoutInflater.from(parent.getContext()).inflate(ResourceIdsB.tripListItem, parent, false));
    }

    public class TripViewHolder extends RecyclerView.ViewHolder {
        public final TextView dateView, titleView, startTimeView, endTimeView, subtitleView;
        public final ImageView statusIcon;
        /**
         * Set while a save tap is handled and cleared 300 ms later by ResetLockRunnable, so quick
         * repeated taps report one save.
         */
        public boolean clickLocked = false;

        public TripViewHolder(View view) {
            super(view);
            dateView = view.findViewById(ResourceIdsA.tripDate);
            titleView = view.findViewById(ResourceIdsA.tripTitle);
            startTimeView = view.findViewById(ResourceIdsA.tripStartTime);
            endTimeView = view.findViewById(ResourceIdsA.tripEndTime);
            subtitleView = view.findViewById(ResourceIdsA.tripSubtitle);
            LinearLayout directionsView = view.findViewById(ResourceIdsA.tripDirections);
            ImageView saveView = view.findViewById(ResourceIdsA.tripSave);
            statusIcon = view.findViewById(ResourceIdsA.tripStatus);

            statusIcon.setOnClickListener(this::toggleStatus);
            directionsView.setOnClickListener(this::openDirections);
            saveView.setOnClickListener(this::onSaveClick);
            // ColorPos defaults to 0, the first entry of the colour list.
            saveView.setColorFilter(ContextCompat.getColor(activity, AppUtils.getColorList().get(preferences.getInt("ColorPos", 0)).colorRes));
        }

        public void setClickLocked(boolean clickLocked) {
            this.clickLocked = clickLocked;
        }

        private void toggleStatus(View v) {
            int pos = getAdapterPosition();
            if (pos == -1) return;
            // A trimmed status of "0" becomes "1" with the on icon, and any other value, including
            // "1", becomes "0". The item in the current list is changed in place before
            // statusListener is told.
            if (((RouteHistoryItem) getItem(pos)).status.trim().equals("0")) {
                ((RouteHistoryItem) getItem(pos)).status = "1";
                statusIcon.setImageResource(DrawableRes.statusOn);
            } else {
                ((RouteHistoryItem) getItem(pos)).status = "0";
                statusIcon.setImageResource(DrawableRes.statusOff);
            }
            statusListener.onItemAction(pos, (RouteHistoryItem) getItem(pos));
        }

        private void openDirections(View v) {
            int pos = getAdapterPosition();
            if (pos == -1) return;
            RouteHistoryItem item = (RouteHistoryItem) getItem(pos);
            // Builds a driving-directions URL from the item's source and destination coordinates.
            // If the maps app cannot handle it, the tap does nothing.
            Uri gmmIntentUri = Uri.parse("http://maps.google.com/maps?f=d&saddr=" + item.sourceLat + "," + item.sourceLng + "&daddr=" + item.destLat + "," + item.destLng + "&travelmode=driving");
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            mapIntent.setPackage("com.google.android.apps.maps");
            if (mapIntent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(mapIntent);
            }
        }

        private void onSaveClick(View v) {
            int pos = getAdapterPosition();
            // Returns early while locked. Otherwise it locks and posts the reset to a Handler on
            // the current thread, so taps within 300 ms of a save are dropped.
            if (pos == -1 || clickLocked) return;
            clickLocked = true;
            routeListener.onItemAction(pos, (RouteHistoryItem) getItem(pos));
            new Handler().postDelayed(new ResetLockRunnable(this), 300);
        }

        public void bind(int position, RouteHistoryItem item) {
            titleView.setText(item.sourceName);
            if (item.status.trim().equals("0")) {
                statusIcon.setImageResource(DrawableRes.statusOff);
            } else {
                statusIcon.setImageResource(DrawableRes.statusOn);
            }
            subtitleView.setText(item.destName);
            // dateTime must hold a date, a space and a time. The part before the space fills the
            // start time view and the part after it fills the end time view.
            startTimeView.setText(item.dateTime.split(" ")[0]);
            endTimeView.setText(item.dateTime.split(" ")[1]);
            // The first row always shows its date header, and shows Today when the date part
            // equals the current date formatted as dd-MM-yyyy.
            if (position == 0) {
                String dateString = item.dateTime;
                if (dateString != null && !dateString.equals("")) {
                    String date = dateString.substring(0, dateString.indexOf(" "));
                    if (date.equals(DateFormatter.format("dd-MM-yyyy"))) {
                        dateView.setText("Today");
                    } else {
                        dateView.setText(date);
                    }
                    dateView.setVisibility(View.VISIBLE);
                }
            } else if (position - 1 < getItemCount() - 1) {
                // position - 1 < getItemCount() - 1 holds whenever position is below the count, so
                // this branch covers every later row in the list.
                String dateString = item.dateTime;
                if (dateString != null && !dateString.equals("")) {
                    String date = dateString.substring(0, dateString.indexOf(" "));
                    // Compares with the nearest route row above, skipping ad placeholder rows
                    // (they have no date).
                    int prev = position - 1;
                    while (prev > 0 && TripAdapter.this.getItemViewType(prev) == 1) prev--;
                    // The walk back stops at row 0 whether or not that row is a placeholder. If
                    // the row found starts with this date, the header is hidden with INVISIBLE,
                    // which keeps its space; otherwise the new date is shown. So a run of same-day
                    // trips shows the header only on the first one.
                    if (((RouteHistoryItem) getItem(prev)).dateTime != null) {
                        String prevDate = ((RouteHistoryItem) getItem(prev)).dateTime;
                        if (prevDate.startsWith(date)) {
                            dateView.setVisibility(View.INVISIBLE);
                        } else {
                            dateView.setVisibility(View.VISIBLE);
                            dateView.setText(date);
                        }
                    } else {
                        dateView.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                dateView.setVisibility(View.INVISIBLE);
            }
        }
    }
}

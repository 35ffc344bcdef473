/*
 * Lists saved trip records with their route addresses, speeds, distance, duration and a per-day
 * date header, and reports taps to listeners. A DiffUtil callback lets ListAdapter update only the
 * changed rows when a new list is submitted. Rows whose title and subtitle both equal "AD#" get
 * view type 1 and are left unbound; all others go through LocationViewHolder.bind. The icon and
 * the toggle forward taps to the listeners set beforehand, and the toggle also flips the record's
 * favorite flag in place.
 */
package app.adapter;

import android.app.Activity;
import android.location.Address;
import android.location.Geocoder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.R;

import app.binding.LocationItemBinding;

import listener.ActionListener;

import model.HistoryRecord;

import app.util.PreferenceStore;

import app.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class LocationListAdapter extends ListAdapter<HistoryRecord, RecyclerView.ViewHolder> {
    /**
     * Items are the same record when their ids match; its contents are unchanged only when every
     * shown field matches too.
     */
    public static final DiffUtil.ItemCallback<HistoryRecord> DIFF_CALLBACK = new DiffUtil.ItemCallback<HistoryRecord>() {
        @Override
        public boolean areItemsTheSame(HistoryRecord oldItem, HistoryRecord newItem) {
            return oldItem.id == newItem.id;
        }

        @Override
        public boolean areContentsTheSame(HistoryRecord oldItem, HistoryRecord newItem) {
            return oldItem.id == newItem.id && Objects.equals(oldItem.title, newItem.title)
                    && Objects.equals(oldItem.subtitle, newItem.subtitle) && Objects.equals(oldItem.favorite, newItem.favorite)
                    && Objects.equals(oldItem.startLat, newItem.startLat) && Objects.equals(oldItem.startLng, newItem.startLng)
                    && Objects.equals(oldItem.endLat, newItem.endLat) && Objects.equals(oldItem.endLng, newItem.endLng)
                    && Objects.equals(oldItem.maxSpeed, newItem.maxSpeed) && Objects.equals(oldItem.avgSpeed, newItem.avgSpeed)
                    && Objects.equals(oldItem.distance, newItem.distance) && Objects.equals(oldItem.duration, newItem.duration);
        }
    };

    public final PreferenceStore prefs;
    public ActionListener selectListener;
    public ActionListener toggleListener;
    public final Activity activity;

    public LocationListAdapter(Activity activity) {
        super(DIFF_CALLBACK);
        this.activity = activity;
        prefs = new PreferenceStore(activity);
    }


    public void setSelectListener(ActionListener listener) {
        this.selectListener = listener;
    }


    public void setToggleListener(ActionListener listener) {
        this.toggleListener = listener;
    }


    @Override
    public int getItemViewType(int position) {
        HistoryRecord item = getItem(position);
        if (item.title.equals("AD#") && item.subtitle.equals("AD#")) {
            return 1;
        }

        return 2;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same layout; only binding differs.
        LocationItemBinding binding = LocationItemBinding.inflate(LayoutInflater.from(activity), parent, false);
        return new LocationViewHolder(binding);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // Placeholder rows keep whatever the inflated or recycled view already shows.
        if (viewType == 1) {
            return;
        }

        if (holder instanceof LocationViewHolder) {
            ((LocationViewHolder) holder).bind(position, getItem(position));
        }
    }


    public class LocationViewHolder extends RecyclerView.ViewHolder {
        public final LocationItemBinding binding;

        public LocationViewHolder(LocationItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Listeners are set once per holder, not per bind, so each handler looks up the
            // current position when tapped.
            binding.icon.setOnClickListener((view) -> {
                onSelectClick(view);
            });
            binding.toggleIcon.setOnClickListener((view) -> {
                onToggleClick(binding, view);
            });
        }

        private void onSelectClick(View view) {
            int pos = getAdapterPosition();
            // NO_POSITION means the row is being removed or the list is mid-update, so the tap is
            // ignored.
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }

            HistoryRecord record = getItem(pos);
            // selectListener must be set before any tap, since it is called without a null check.
            // It receives the position and the record id.
            selectListener.onItemAction(pos, record.id);
        }

        private void onToggleClick(LocationItemBinding binding, View view) {
            int pos = getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }

            HistoryRecord rec = getItem(pos);
            // Only a trimmed "0" counts as off. "0" becomes "1" and any other value becomes "0";
            // for example, " 0 " turns on and "2" turns off. The record inside the list is changed
            // directly, and the icon is updated at once, before the listener is told.
            if (rec.favorite.trim().equals("0")) {
                rec.favorite = "1";
                binding.toggleIcon.setImageResource(R.drawable.ic_toggle_on);
            } else {
                rec.favorite = "0";
                binding.toggleIcon.setImageResource(R.drawable.ic_toggle_off);
            }

            // toggleListener receives the same record object held in the list, already carrying
            // the new flag.
            toggleListener.onItemAction(pos, rec);
        }


        /**
         * The theme colour comes from the "ColorPos" preference, which defaults to index 0 in
         * AppUtils.getColorList().
         */
        public void bind(int pos, HistoryRecord record) {
            // Get Theme Color
            int color = ContextCompat.getColor(activity,
                    AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).color);

            // The toggle icon is set on every bind, so a recycled view does not keep the previous
            // row's toggle state.
            if (record.favorite.trim().equals("0")) {
                binding.toggleIcon.setImageResource(R.drawable.ic_toggle_off);
            } else {
                binding.toggleIcon.setImageResource(R.drawable.ic_toggle_on);
            }

            binding.titleText.setText(record.title);
            binding.subtitleText.setText(record.subtitle);

            // Now Set Address if Lat Lng is not Null
            if (record.startLat != null) {
                // Coordinates are stored as strings and parsed here. A start or end address is
                // looked up only when its latitude is set, and the lookup runs during binding.
                binding.startAddressText.setText(getAddress(Double.parseDouble(record.startLat),
                        Double.parseDouble(record.startLng)));
            }

            if (record.endLat != null) {
                binding.endAddressText.setText(getAddress(Double.parseDouble(record.endLat),
                        Double.parseDouble(record.endLng)));
            }

            // Speeds get a km/h suffix; distance and duration are shown as stored.
            binding.speed1Text.setText(record.maxSpeed + " km/h");
            binding.speed2Text.setText(record.avgSpeed + " km/h");
            binding.speed3Text.setText(record.distance);
            binding.activityText.setText(record.duration);

            // Now set Icon Color According to Theme
            binding.icon.setColorFilter(color);

            binding.titleText.setTextColor(color);

            binding.subtitleText.setTextColor(color);

            binding.startAddressText.setTextColor(color);

            binding.endAddressText.setTextColor(color);

            binding.speed1Text.setTextColor(color);
            binding.speed2Text.setTextColor(color);
            binding.speed3Text.setTextColor(color);
            binding.activityText.setTextColor(color);

            // Today's date in the same dd-MMM-yyyy form as the date prefix expected at the start
            // of each title, that is, the text before its first comma.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
            String dateNow = sdf.format(Calendar.getInstance().getTime());
            if (pos != RecyclerView.NO_POSITION) {
                int previousPos = pos - 1;
                // For the first row with a non-empty title, the header is made visible. It shows
                // "Today" when the title's prefix matches today's formatted date, and the prefix
                // itself otherwise.
                if (pos == 0) {
                    if (record.title != null && !record.title.equals("")) {
                        int index = record.title.indexOf(",");
                        String tempDate = record.title.substring(0, index);
                        if (tempDate.equals(dateNow)) {
                            binding.dateText.setText("Today");
                        } else {
                            binding.dateText.setText(tempDate);
                        }
                        binding.dateText.setVisibility(View.VISIBLE);
                    } else {
                        binding.dateText.setText(record.title);
                    }
                } else if (previousPos < getItemCount() - 1) {
                    if (record.title != null && !record.title.equals("")) {
                        int index = record.title.indexOf(",");
                        String tempDate = record.title.substring(0, index);

                        // Check for Previous Items!
                        String val = null;
                        if (getItem(previousPos).title != null) {
                            val = getItem(previousPos).title;

                            // A header is shown only on the first row of each date group. If the
                            // row above has a title starting with the same prefix, this row's
                            // header is hidden. INVISIBLE rather than GONE is used, so the header
                            // keeps its space.
                            if (val.startsWith(tempDate)) {
                                binding.dateText.setVisibility(View.INVISIBLE);
                            } else {
                                binding.dateText.setVisibility(View.VISIBLE);
                                binding.dateText.setText(tempDate);
                            }

                        } else {
                            binding.dateText.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        binding.dateText.setVisibility(View.INVISIBLE);
                    }
                } else {
                    binding.dateText.setVisibility(View.INVISIBLE);
                }
            }
        }
    }


    /**
     * Reverse-geocodes one coordinate pair in the device's default locale and returns
     * "subLocality, locality" from the first match. No match gives an empty string. An exception
     * from the geocoder is logged, and the text built so far is returned.
     */
    public final String getAddress(double lat, double lon) {
        StringBuilder sBuilder = new StringBuilder();
        try {
            Geocoder geocoder = new Geocoder(activity, Locale.getDefault());
            List<Address> addresses = geocoder.getFromLocation(lat, lon, 1);
            if (addresses.size() > 0) {
                Address address = addresses.get(0);
                sBuilder.append(address.getSubLocality());
                sBuilder.append(", ");
                sBuilder.append(address.getLocality());
                sBuilder.append("");
            }
        } catch (Exception ex) {
            Log.e("tag", ex.getMessage());
        }

        return sBuilder.toString();
    }
}

/*
 * Shows saved routes in a ListAdapter whose DiffUtil callback matches rows by id. Rows whose
 * source and destination names are both "AD#" get view type 1 and are left unbound. RouteHolder
 * binds every other row with its names, day and time, and shows a date header only when the row's
 * day differs from the row above. Tapping a row opens driving directions between its stored
 * coordinates, and the remove button passes the row index and id to the listener set through
 * setRemoveListener.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import binding.RouteRowBinding;
import app.util.DateFormatter;

import res.R;

import model.RouteHistoryItem;

import listener.ActionListener;

public class RouteAdapter extends ListAdapter {

    /**
     * Null until setRemoveListener is called.
     */
    private ActionListener removeListener;
    private final Activity activity;

    public RouteAdapter(Activity activity) {
        super(diffCallback);
        this.activity = activity;
    }

    public void setRemoveListener(ActionListener removeListener) {
        this.removeListener = removeListener;
    }

    @Override
    public int getItemViewType(int position) {
        RouteHistoryItem item = (RouteHistoryItem) getItem(position);
        // Rows with "AD#" as title and subtitle get their own view type and are not bound
        if (item.sourceName.equals("AD#") && item.destName.equals("AD#")) {
            return 1;
        }
        return 2;
    }

    /**
     * Both view types inflate the same route row; only binding differs between them.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RouteHolder(RouteRowBinding.inflate(LayoutInflater.from(activity), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Type 1 rows are left as inflated.
        if (getItemViewType(position) != 1 && holder instanceof RouteHolder) {
            ((RouteHolder) holder).bind(position, (RouteHistoryItem) getItem(position));
        }
    }

    /**
     * Both checks compare only id, so after a new list is submitted, a row whose other fields
     * change under the same id counts as unchanged and is not rebound.
     */
    static final DiffUtil.ItemCallback diffCallback = new DiffUtil.ItemCallback() {
        @Override
        public boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
            return sameItem((RouteHistoryItem) oldItem, (RouteHistoryItem) newItem);
        }

        @Override
        public boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
            return sameContent((RouteHistoryItem) oldItem, (RouteHistoryItem) newItem);
        }

        private boolean sameItem(RouteHistoryItem oldItem, RouteHistoryItem newItem) {

            return oldItem.id == newItem.id;
        }

        private boolean sameContent(RouteHistoryItem oldItem, RouteHistoryItem newItem) {
            return oldItem.id == newItem.id;
        }

    };

    class RouteHolder extends RecyclerView.ViewHolder {

        private final RouteRowBinding binding;

        public RouteHolder(RouteRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            binding.removeButton.setOnClickListener(this::onRemoveClick);
            itemView.setOnClickListener(this::onMapClick);
        }

        private void onRemoveClick(View view) {
            try {
                int index = getAdapterPosition();
                if (index == RecyclerView.NO_POSITION) return;
                RouteHistoryItem item = (RouteHistoryItem) getItem(index);
                // Any exception here, such as one from a missing removeListener, is caught, and
                // the tap then does nothing.
                removeListener.onItemAction(index, item.id);
            } catch (Exception ignored) {
            }
        }

        private void onMapClick(View view) {
            int index = getAdapterPosition();
            if (index == RecyclerView.NO_POSITION) return;

            RouteHistoryItem item = (RouteHistoryItem) getItem(index);

            // saddr and daddr are "lat,lng" pairs, and travelmode asks for driving directions. The
            // coordinates are appended as plain number text.
            String uri = "http://maps.google.com/maps?f=d&saddr=" + item.sourceLat + "," + item.sourceLng + "&daddr=" + item.destLat + "," + item.destLng + "&travelmode=driving";
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            intent.setPackage("com.google.android.apps.maps");
            // Started only when an activity in the named package can handle the URI.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
            }
        }

        public void bind(int position, RouteHistoryItem item) {

            // Reset on every bind because holders are reused for different rows.
            binding.extraView.setVisibility(View.GONE);
            binding.removeButton.setImageResource(R.drawable.ic_remove);

            binding.subtitleView.setText(item.destName);
            binding.titleView.setText(item.sourceName);
            // item.dateTime must hold a day part and a time part separated by a space. Without the
            // space, [1] throws ArrayIndexOutOfBoundsException.
            binding.dayView.setText(item.dateTime.split(" ")[0]);

            binding.timeView.setText(item.dateTime.split(" ")[1]);

            // Position 0 always gets a header: "Today" when its day part equals what
            // DateFormatter.format returns for "dd-MM-yyyy", and the day part itself otherwise.
            if (position != -1) {
                if (position == 0) {
                    String todayDate;
                    if (item.dateTime != null && !item.dateTime.equals("")) {
                        // The day part is everything before the first space, the same text that
                        // split(" ")[0] gave above.
                        todayDate = item.dateTime.substring(0, item.dateTime.indexOf(" "));

                        if (todayDate.equals(DateFormatter.format("dd-MM-yyyy"))) {
                            binding.dateView.setText("Today");

                        } else {
                            binding.dateView.setText(todayDate);
                        }
                        binding.dateView.setVisibility(View.VISIBLE);
                    }
                } else if (position - 1 < getItemCount() - 1) {
                    // Show the date header only when the day differs from the previous row
                    if (item.dateTime != null && !item.dateTime.equals("")) {
                        // If the previous row's dateTime starts with this day part, the header is
                        // hidden. With three rows on one day followed by one on another day, only
                        // the first and fourth rows show it.
                        String dateCom = item.dateTime.substring(0, item.dateTime.indexOf(" "));
                        if (((RouteHistoryItem) getItem(position - 1)).dateTime != null) {
                            if (((RouteHistoryItem) getItem(position - 1)).dateTime.startsWith(dateCom)) {
                                binding.dateView.setVisibility(View.INVISIBLE);
                            } else {
                                binding.dateView.setVisibility(View.VISIBLE);
                                binding.dateView.setText(dateCom);
                            }
                        } else {
                            // A previous row with a null dateTime also hides the header.
                            binding.dateView.setVisibility(View.INVISIBLE);
                        }
                    }
                } else {
                    // Reached only when position is at or past getItemCount(), since the test
                    // above is the same as position < getItemCount().
                    binding.dateView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}

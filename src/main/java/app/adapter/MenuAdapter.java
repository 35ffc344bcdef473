/*
 * Displays a settings menu from a list of SettingsMenuItem, mixing header rows and clickable
 * option rows in one RecyclerView. getItemViewType picks the row kind from the item's icon,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder hands the item to that
 * holder's bind. Taps on option rows go to the ActionListener given at construction, together with
 * their position and item.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ads.ResourceIdsA;
import ads.ResourceIdsB;
import ads.ResourceIdsE;

import androidx.recyclerview.widget.RecyclerView;

import listener.ActionListener;
import model.SettingsMenuItem;

import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter {

    public final Context context;
    public ActionListener listener;
    /**
     * The list is kept as given, not copied, so changes to it show only after the caller notifies
     * the adapter.
     */
    public final List items;

    public MenuAdapter(Context context, List items, ActionListener listener) {
        this.context = context;
        this.listener = listener;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // An icon of -1 marks a header, which has no icon. Any other value is passed to
        // setImageResource and yields an option row.
        if (((SettingsMenuItem) items.get(position)).icon == -1) {
            return 0; // Header
        } else {
            return 1; // Normal item
        }
    }

    /**
     * Menu Item (Normal Item Only) View Holder Class
     */
    public class MenuItemViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleView, priceView, subtitleView;
        public final ImageView iconView, arrowView;

        public MenuItemViewHolder(View itemView) {
            super(itemView);

            // Setup references
            titleView = (TextView) itemView.findViewById(ResourceIdsA.menuTitle);
            priceView = (TextView) itemView.findViewById(ResourceIdsA.menuPrice);
            iconView = (ImageView) itemView.findViewById(ResourceIdsA.menuIcon);
            arrowView = (ImageView) itemView.findViewById(ResourceIdsA.menuArrow);
            subtitleView = (TextView) itemView.findViewById(ResourceIdsA.menuSubtitle);

            // Setup ClickListener
            itemView.setOnClickListener(v -> onItemClick(v));
        }

        /**
         * Looks up the item at click time, since the holder may have been rebound to another row.
         * The listener receives the row index and the item at that index.
         */
        private void onItemClick(View view) {
            listener.onItemAction(getAdapterPosition(), (SettingsMenuItem) items.get(getAdapterPosition()));
        }

        public void bind(SettingsMenuItem item) {

            // Set text & icon
            titleView.setText(item.title);
            iconView.setImageResource(item.icon);

            // Set subtitle
            if (item.subtitle != -1) {
                // A subtitle of -1 means none and collapses the view with GONE so it takes no
                // space; otherwise the text is set from a resource. Visibility is set in both
                // branches because holders are recycled.
                subtitleView.setVisibility(View.VISIBLE);
                subtitleView.setText(item.subtitle);
            } else {
                subtitleView.setVisibility(View.GONE);
            }

            // Set price
            if (item.title == ResourceIdsE.pricedOption) {
                // Only the row whose title is pricedOption shows the fixed price text. Every other
                // row hides the price view, so a recycled holder does not keep it.
                priceView.setText("1.20");
                priceView.setVisibility(View.VISIBLE);
            } else {
                priceView.setVisibility(View.GONE);
            }

            // The arrow is hidden only for specific options
            if (item.title == ResourceIdsE.pricedOption || item.title == ResourceIdsE.noArrowOption || item.title == ResourceIdsE.secondNoArrowOption) {
                // INVISIBLE keeps the arrow's space, so these rows stay aligned with the others.
                arrowView.setVisibility(View.INVISIBLE);
            } else {
                arrowView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Menu Item (Header Only) View Holder Class
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            // Setup references
            titleView = (TextView) itemView.findViewById(ResourceIdsA.menuHeaderTitle);
        }

        /**
         * Static helper used by onBindViewHolder that only forwards to bind.
         */
        public static void bindHeader(HeaderViewHolder holder, SettingsMenuItem item) {
            holder.bind(item);
        }

        /**
         * Bind the header layout
         *
         * @param headerItem Items containing data to display
         */
        public final void bind(SettingsMenuItem headerItem) {
            titleView.setText(headerItem.title);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 gets the header layout and any other type gets the option layout, matching
        // the values from getItemViewType.
        if (viewType == 0) {
            return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(ResourceIdsB.menuHeaderItem, parent, false));
        } else {
            return new MenuItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(ResourceIdsB.menuListItem, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders for which getItemViewType() returns 0 are bound as headers. Every other holder must be a
        // MenuItemViewHolder, or the cast fails.
        if (holder.getItemViewType() == 0) {
            HeaderViewHolder.bindHeader((HeaderViewHolder) holder, (SettingsMenuItem) items.get(position));
        } else {
            ((MenuItemViewHolder) holder).bind((SettingsMenuItem) items.get(position));
        }
    }
}

/*
 * Shows HomeTile items as icon-and-title rows and forwards taps to an optional
 * OnItemClickListener. onBindViewHolder copies each tile's title and icon resource into an
 * IconHolder. Each holder is its own row's click listener: it looks up the tile at its current
 * adapter position and reports it together with the tile's id.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import model.HomeTile;

import res.R;

public class IconAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final List<HomeTile> items;
    /**
     * Null until setClickListener is called; taps are ignored while it is null.
     */
    private OnItemClickListener listener;

    public IconAdapter(Context context, List<HomeTile> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Can be called after the list is shown, because onClick reads the field at tap time.
     */
    public void setClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof IconHolder) {
            IconHolder iconHolder = (IconHolder) holder;
            HomeTile iconItem = items.get(position);

            iconHolder.title.setText(iconItem.title);
            // iconRes is a drawable resource id.
            iconHolder.icon.setImageResource(iconItem.iconRes);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new IconHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_icon, parent, false));
    }

    public class IconHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ImageView icon;
        private final TextView title;

        public IconHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            icon = itemView.findViewById(R.id.iconView);
            title = itemView.findViewById(R.id.titleView);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The tile is looked up by getAdapterPosition, so it matches the row's current
                // place in the list.
                listener.onItemClick(v, items.get(getAdapterPosition()).id, items.get(getAdapterPosition()));
            }
        }
    }

    public interface OnItemClickListener {
        /**
         * position receives HomeTile.id from IconHolder.onClick.
         */
        void onItemClick(View view, int position, HomeTile item);
    }
}

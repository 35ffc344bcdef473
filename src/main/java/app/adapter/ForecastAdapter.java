/*
 * Shows forecast rows in a RecyclerView, each with a title, a subtitle and an icon, on a card
 * tinted with the user's saved theme colour. onCreateViewHolder inflates a row, and the new holder
 * tints it once from the "ColorPos" preference. onBindViewHolder casts the holder and hands it the
 * item at that position. The list is kept by reference and replaced whole through setItems, which
 * forces a full rebind.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.LinearItemBinding;

import app.util.AppUtils;

import app.util.PreferenceStore;

import model.ForecastItem;

import java.util.List;

public class ForecastAdapter extends RecyclerView.Adapter {

    public final Context context;
    public PreferenceStore colorPrefs;
    /**
     * Raw list: every element must be a ForecastItem, or bindItem throws ClassCastException.
     */
    public List items;

    public ForecastAdapter(List items, Context context) {
        this.items = items;
        this.context = context;
        // One preference store per adapter, read by each new holder to pick the theme colour.
        colorPrefs = new PreferenceStore(context);
    }

    public class ForecastViewHolder extends RecyclerView.ViewHolder {
        public final LinearItemBinding binding;

        public ForecastViewHolder(LinearItemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;

            // The theme colour is applied once, when the holder is created. Holders made before a
            // "ColorPos" change keep the old colour until they are recreated.
            GradientDrawable gradDrawable = (GradientDrawable) binding.footerLayout.getBackground();
            // The stroke width is 1 pixel.
            gradDrawable.setStroke(1, ContextCompat.getColor(context,
                    AppUtils.getColorList().get(colorPrefs.getInt("ColorPos", 0)).color));

            // The same colour fills the content area, while the footer only gets an outline of it.
            GradientDrawable drawable = (GradientDrawable) binding.contentLayout.getBackground();
            drawable.setColor(ContextCompat.getColor(context,
                    AppUtils.getColorList().get(colorPrefs.getInt("ColorPos", 0)).color));
        }

        /**
         * The list passed in as items holds ForecastItem entries.
         */
        public void bind(ForecastItem item) {
            binding.subtitleText.setText(item.subtitle);
            binding.titleText.setText(item.title);
            binding.imageView.setImageResource(item.iconResId);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ForecastViewHolder.
        bindItem((ForecastViewHolder) holder, position);
    }

    @Override
    public ForecastViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent so the row's layout params resolve, but not attached,
        // because RecyclerView adds the row itself.
        LinearItemBinding binding = LinearItemBinding.inflate(LayoutInflater.from(context),
                parent, false);
        return new ForecastViewHolder(binding);
    }

    public void bindItem(ForecastViewHolder holder, int position) {
        // RecyclerView passes positions below getItemCount, so the index stays in range as long as
        // the list is only swapped through setItems.
        holder.bind((ForecastItem) items.get(position));
    }

    /**
     * Replaces the whole list and rebinds every row. Passing null shows an empty list.
     */
    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}

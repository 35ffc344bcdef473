/*
 * Shows color swatches in a RecyclerView and tracks one selected position. The constructor reads
 * the starting selection from PreferenceStore under "ColorPos". Each ColorHolder paints its card
 * from the item's color and shows the check mark only on the selected row. A tap moves the
 * selection, rebinds the old and new rows and reports the new index and item to the
 * ActionListener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import binding.ColorItemBinding;

import java.util.ArrayList;

import app.util.PreferenceStore;

import model.ColorItem;

import listener.ActionListener;

public class ColorAdapter extends RecyclerView.Adapter {

    private final ArrayList<ColorItem> colors;
    private final Context context;
    private final ActionListener listener;

    private final PreferenceStore prefs;

    /**
     * Index into colors of the checked swatch; all holders share it, so binding and clicks read
     * the same selection.
     */
    private int selectedIndex = 0;

    public ColorAdapter(ArrayList<ColorItem> colors, Context context, ActionListener list) {
        this.colors = colors;
        this.context = context;
        this.listener = list;
        this.prefs = new PreferenceStore(context);
        selectedIndex = prefs.getInt("ColorPos", 0);
    }

    @Override
    public ColorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorHolder(ColorItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    /**
     * Bridges onBindViewHolder to ColorHolder.bind, passing the position so bind can compare it
     * with selectedIndex.
     */
    public void bindColor(ColorHolder holder, int position) {
        holder.bind(position, colors.get(position));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindColor((ColorHolder) holder, position);
    }

    public class ColorHolder extends RecyclerView.ViewHolder {

        private final ColorItemBinding binding;

        public ColorHolder(ColorItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            itemView.setOnClickListener(this::onColorClick);
        }

        private void onColorClick(View view) {
            int index = getAdapterPosition();
            if (index == RecyclerView.NO_POSITION) return;
            // Tapping the swatch that is already selected does nothing, so the listener is not
            // told twice.
            if (selectedIndex == index) return;
            int lastIndex = selectedIndex;
            selectedIndex = index;
            // Both rows are rebound: the old one hides its check mark and the new one shows it.
            // Moving from 0 to 3, for example, rebinds rows 0 and 3 only.
            notifyItemChanged(lastIndex);
            notifyItemChanged(selectedIndex);
            listener.onItemAction(selectedIndex, colors.get(selectedIndex));
        }

        public void bind(int position, ColorItem color) {
            // color.color is a color resource id, which ContextCompat.getColor turns into a color
            // value.
            binding.cardView.setCardBackgroundColor(ContextCompat.getColor(context, color.color));
            if (position == selectedIndex) {
                binding.checkView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the check view's space, so the swatch layout
                // does not shift. This branch also clears a check mark left on a reused holder.
                binding.checkView.setVisibility(View.INVISIBLE);
            }
        }
    }
}

/*
 * Shows the tutorial pages as a RecyclerView of image-only rows, each row's background taken from
 * one TutorialPage. The list is fetched once in the constructor, and getItemCount and bindColor
 * both read that same list. Nothing here replaces it.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ImageOnlyBinding;

import app.util.AppUtils;

import java.util.List;

import model.TutorialPage;

public class TutorialAdapter extends RecyclerView.Adapter {

    public Context context;
    public List colors;

    public TutorialAdapter(Context context) {
        this.context = context;
        // The entries come from AppUtils.getIconItems(), and each one is cast to TutorialPage when
        // bound.
        colors = AppUtils.getIconItems();
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder {
        public ImageOnlyBinding binding;

        public ColorViewHolder(ImageOnlyBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(TutorialPage color) {
            // This sets the view's background rather than its image source, so the drawable
            // stretches to fill the row's bounds.
            binding.imageView.setBackgroundResource(color.backgroundResId);
        }
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the item root's layout params are not resolved against the
        // RecyclerView.
        ImageOnlyBinding binding = ImageOnlyBinding.inflate(LayoutInflater.from(context));
        return new ColorViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ColorViewHolder.
        bindColor((ColorViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return colors == null ? 0 : colors.size();
    }

    public void bindColor(ColorViewHolder holder, int position) {
        // An element that is not a TutorialPage throws ClassCastException here.
        holder.bind((TutorialPage) colors.get(position));
    }
}

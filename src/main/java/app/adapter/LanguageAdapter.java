/*
 * Shows a list of Language rows, each with a name, an icon and a check box, and lets the user pick
 * one. The pick lives in the static LanguageSelection rather than in the items. bind reads it for
 * every row, and a click writes it and then redraws both the old and the new row. filterLanguages
 * replaces the shown list with the languages from the activity's full list whose names contain the
 * query, and the diff callback lets ListAdapter update only the rows that changed.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.LanguageItemBinding;
import app.language.LanguageSelection;
import app.model.Language;

import com.dratara.navigation.map.route.finder.app.game_activity.LanguagesActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Lists languages. The checked row is the one whose code equals
 * LanguageSelection.getSelectedLanguage(), a selection held outside the items.
 */
public final class LanguageAdapter extends ListAdapter {

    public LanguageAdapter() {
        // The callback lets submitList work out which rows changed instead of redrawing the whole
        // list.
        super(new LanguageDiffCallback());
    }

    public static final class LanguageDiffCallback extends DiffUtil.ItemCallback {
        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            return isSameItem((Language) oldItem, (Language) newItem);
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            return isSameContent((Language) oldItem, (Language) newItem);
        }

        /**
         * Two rows are the same item when the Language objects are equal by equals, so identity
         * follows Language's own equality.
         */
        public boolean isSameItem(Language oldItem, Language newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem, newItem);
        }

        /**
         * Contents count as unchanged when the codes match, so a name or icon change with the same
         * code does not rebind the row.
         */
        public boolean isSameContent(Language oldItem, Language newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem.getCode(), newItem.getCode());
        }
    }

    public final class LanguageViewHolder extends RecyclerView.ViewHolder {

        public final LanguageItemBinding binding;

        public LanguageViewHolder(LanguageItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;

            // The listener is attached once per holder and reads the position at click time,
            // because a recycled holder moves between rows.
            binding.getRoot().setOnClickListener(
                    (View.OnClickListener) new View.OnClickListener() {
                        public final void onClick(View view) {
                            LanguageAdapter.LanguageViewHolder.handleClick(
                                    LanguageAdapter.LanguageViewHolder.this,
                                    LanguageAdapter.this,
                                    view
                            );
                        }
                    }
            );
        }

        public static final void handleClick(LanguageAdapter.LanguageViewHolder holder, LanguageAdapter adapter, View view) {
            Intrinsics.checkNotNullParameter(holder, "this$0");
            Intrinsics.checkNotNullParameter(adapter, "this$1");

            // NO_POSITION (-1) comes back while the row is being removed or not yet laid out, and
            // a click then does nothing.
            int position = holder.getBindingAdapterPosition();
            if (position < 0) {
                return;
            }

            Language item = getLanguageAt(adapter, position);
            // Finds the row that holds the current selection before it is overwritten, so that row
            // can be redrawn unchecked. Example: codes a, b, c with b selected and a click on row
            // 2 give previousIndex 1; if no row matches, it stays -1.
            int previousIndex = -1;
            List current = adapter.getCurrentList();
            Intrinsics.checkNotNullExpressionValue(current, "getCurrentList(...)");
            Iterable iterable = (Iterable)current;
            int index = 0;
            for (Object element : iterable) {
                Language lang = (Language)element;
                if (Intrinsics.areEqual(lang.getCode(), LanguageSelection.getSelectedLanguage())) {
                    previousIndex = index;
                    break;
                }
                index++;
            }

            // Both rows must be notified after the selection changes, because bind reads
            // LanguageSelection to set each check box.
            LanguageSelection.setSelectedLanguage(item.getCode());

            adapter.notifyItemChanged(position);
            adapter.notifyItemChanged(previousIndex);
        }

        public final void bind(Language item) {
            if (item == null) {
                return;
            }

            binding.nameView.setText(item.getName());
            binding.iconView.setImageResource(item.getIconRes());
            // The check state comes from the shared selection, not from the item, so every rebind
            // shows the latest pick.
            binding.checkBox.setChecked(Intrinsics.areEqual(LanguageSelection.getSelectedLanguage(), item.getCode()));
        }
    }

    public void bindItem(LanguageAdapter.LanguageViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object item = this.getItem(position);
        Language language = (Language)item;

        holder.bind(language);
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        LanguageItemBinding binding = LanguageItemBinding.inflate(inflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new LanguageViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindItem((LanguageViewHolder)holder, position);
    }

    public static final Language getLanguageAt(LanguageAdapter adapter, int position) {
        Object item = adapter.getItem(position);
        return (Language)item;
    }

    public final void filterLanguages(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        // Filters from the full list held by LanguagesActivity, not from the subset now shown, so
        // shortening the query widens the results again. Matching ignores case, and an empty query
        // keeps every language.
        Iterable original = LanguagesActivity.Companion.getLanguageList();
        Collection filtered = new ArrayList();

        for (Object element : original) {
            Language lang = (Language) element;
            if (StringsKt.contains(lang.getName(), text, true)) {
                filtered.add(element);
            }
        }

        // submitList diffs the new list against the current one with the callback above and
        // updates only the rows that changed.
        submitList((List<Language>) filtered);
    }
}

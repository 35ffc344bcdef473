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

import od.m_2;

/**
 * Lists languages. The checked row is the one whose code equals LanguageSelection.getSelected(), a
 * selection held outside the items.
 */
public final class LanguageAdapter extends ListAdapter {

    public LanguageAdapter() {
        super(new LanguageDiffCallback());
    }

    /**
     * Items count as the same when the whole Language objects match, and as having the same
     * content when their codes match.
     */
    public static final class LanguageDiffCallback extends DiffUtil.ItemCallback {
        @Override
        public boolean a(Object oldItem, Object newItem) {
            return isSameItem((Language) oldItem, (Language) newItem);
        }

        @Override
        public boolean b(Object oldItem, Object newItem) {
            return isSameContent((Language) oldItem, (Language) newItem);
        }

        public boolean isSameItem(Language oldItem, Language newItem) {
            m_2.f(oldItem, "oldItem");
            m_2.f(newItem, "newItem");
            return m_2.a(oldItem, newItem);
        }

        public boolean isSameContent(Language oldItem, Language newItem) {
            m_2.f(oldItem, "oldItem");
            m_2.f(newItem, "newItem");
            return m_2.a(oldItem.getCode(), newItem.getCode());
        }
    }

    public final class LanguageViewHolder extends RecyclerView.ViewHolder {

        public final LanguageItemBinding binding;

        public LanguageViewHolder(LanguageItemBinding binding) {
            super(binding.getRoot());
            m_2.f(binding, "binding");
            this.binding = binding;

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

        /**
         * Stores the clicked language as the selection and refreshes only the newly checked row
         * and the previously checked one.
         */
        public static final void handleClick(LanguageAdapter.LanguageViewHolder holder, LanguageAdapter adapter, View view) {
            m_2.f(holder, "this$0");
            m_2.f(adapter, "this$1");

            int position = holder.j();
            if (position < 0) {
                return;
            }

            // The previous index must be found before setSelected. After it, the search would
            // match the clicked item instead.
            Language item = getLanguageAt(adapter, position);
            // Stays -1 when the old selection is not in the current list, for example after
            // filtering removed it.
            int previousIndex = -1;
            List current = adapter.getCurrentList();
            m_2.e(current, "getCurrentList(...)");
            Iterable iterable = (Iterable)current;
            int index = 0;
            for (Object element : iterable) {
                Language lang = (Language)element;
                if (m_2.a(lang.getCode(), LanguageSelection.getSelected())) {
                    previousIndex = index;
                    break;
                }
                index++;
            }

            LanguageSelection.setSelected(item.getCode());

            adapter.k(position);
            adapter.k(previousIndex);
        }

        public final void bind(Language item) {
            // A null item leaves the row showing whatever it was last bound to.
            if (item == null) {
                return;
            }

            binding.nameView.setText(item.getName());
            binding.iconView.setImageResource(item.getIconRes());
            binding.checkBox.setChecked(m_2.a(LanguageSelection.getSelected(), item.getCode()));
        }
    }

    public void bindItem(LanguageAdapter.LanguageViewHolder holder, int position) {
        m_2.f(holder, "holder");
        Object item = this.getItem(position);
        Language language = (Language)item;

        holder.bind(language);
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        m_2.f(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        LanguageItemBinding binding = LanguageItemBinding.inflate(inflater, parent, false);
        m_2.e(binding, "inflate(...)");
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

    /**
     * Starts from the full LanguagesActivity list each time, not the shown list. A shorter query
     * after a longer one therefore widens the results again.
     */
    public final void filterLanguages(String text) {
        m_2.f(text, "text");
        Iterable original = LanguagesActivity.Companion.getLanguages();
        Collection filtered = new ArrayList();

        for (Object element : original) {
            Language lang = (Language) element;
            if (wd.o_2.s(lang.getName(), text, true)) {
                filtered.add(element);
            }
        }

        // submitList diffs against the shown list with LanguageDiffCallback.
        submitList((List<Language>) filtered);
    }
}

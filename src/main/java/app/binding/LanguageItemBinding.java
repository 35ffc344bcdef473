/*
 * Binds one row of the language list: an icon, a name and a check box inside a LinearLayout root.
 * Both inflate overloads end in bind, which checks the three children in that order and throws
 * naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;

/** Binding of one row of the language list (item_language). */
public final class LanguageItemBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ImageView iconView;

    public final TextView nameView;

    public final CheckBox checkBox;

    public LanguageItemBinding(LinearLayout rootView, ImageView iconView, TextView nameView, CheckBox checkBox) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.nameView = nameView;
        this.checkBox = checkBox;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LanguageItemBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the row's layout params are not resolved against a list.
        return inflate(inflater, null, false);
    }

    public static LanguageItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Never attached by inflate itself. When attachToParent is true the row is added by hand,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LanguageItemBinding bind(View rootView) {
        int id;
        // A failed lookup breaks out of the block with id still set to that lookup's id, skipping
        // the remaining lookups.
        missingId: {
            id = R.id.icon_view;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }
            id = R.id.name_view;
            TextView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }
            id = R.id.check_box;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }
            // The cast needs item_language's root to be a LinearLayout.
            return new LanguageItemBinding((LinearLayout) rootView, iconView, nameView, checkBox);
        }
        // Example: with the check box missing, id is R.id.check_box and the message names that
        // resource in full.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

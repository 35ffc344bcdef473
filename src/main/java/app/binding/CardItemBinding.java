/*
 * Inflates the card-item layout under a given parent, or wraps an existing root, and binds the
 * card, icon and two text views into public final fields. Only the three-argument inflate exists,
 * so callers always pass a parent argument, which may be null when attachToParent is false. bind
 * checks the four ids in order and fails on the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.Ids;
import res.Layouts;

/** Модель UI‑элемента карточки. */
public final class CardItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final CardView card;

    public final ImageView icon;

    public final TextView title;

    public final TextView description;

    public CardItemBinding(ConstraintLayout rootView,
            CardView card,
            ImageView icon,
            TextView title,
            TextView description) {
        this.rootView = rootView;
        this.card = card;
        this.icon = icon;
        this.title = title;
        this.description = description;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CardItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // parent is used only for layout params. When attachToParent is true, addView attaches the
        // new root after parent's existing children.
        View root = inflater.inflate(Layouts.cardItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CardItemBinding bind(View rootView) {
        int id;

        id = Ids.cardItemCard;

        missingId:
        {
            // Lookups run one after another: a null here skips the icon, title and description
            // lookups entirely.
            CardView card = (CardView) ViewBindings.findChildViewById(rootView, id);

            if (card == null) {
                break missingId;
            }

            id = Ids.cardItemIcon;

            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);

            if (icon == null) {
                break missingId;
            }

            id = Ids.cardItemTitle;

            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);

            if (title == null) {
                break missingId;
            }

            id = Ids.cardItemDescription;

            TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);

            if (description == null) {
                break missingId;
            }

            return new CardItemBinding((ConstraintLayout) rootView, card, icon, title, description);
        }
        // getResourceName gives the full package:type/entry name of the id, so the message
        // identifies the exact view entry that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

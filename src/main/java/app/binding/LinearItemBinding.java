/*
 * Inflates or wraps a LinearLayout-rooted item and binds its content layout, image and two text
 * views. bind looks up four children by id in order and throws on the first missing one. It uses
 * the root itself for the footer field, so getRoot and footerLayout return the same instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.Ids;
import res.Layouts;

/** Модель UI‑элемента на основе линейного макета. */
public final class LinearItemBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final LinearLayout contentLayout;

    public final ImageView imageView;

    public final LinearLayout footerLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    public LinearItemBinding(LinearLayout rootView,
            LinearLayout contentLayout,
            ImageView imageView,
            LinearLayout footerLayout,
            TextView titleText,
            TextView subtitleText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.imageView = imageView;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * There is no single-argument overload, so every caller supplies a parent argument; null is
     * allowed only with attachToParent false.
     */
    public static LinearItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(Layouts.linearItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LinearItemBinding bind(View rootView) {
        // id must hold the content id before the first lookup, so that a miss there is the one
        // reported.
        int id = Ids.linearItemContent;

        missingId:
        {
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);

            if (contentLayout == null) {
                break missingId;
            }

            id = Ids.linearItemImage;

            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);

            if (imageView == null) {
                break missingId;
            }

            // The root layout also serves as the footer layout.
            LinearLayout footerLayout = (LinearLayout) rootView;

            // footerLayout needs no lookup, so it can never trigger the missing-view error. id
            // still holds Ids.linearItemImage until this assignment.
            id = Ids.linearItemTitle;

            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);

            if (titleText == null) {
                break missingId;
            }

            id = Ids.linearItemSubtitle;

            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);

            if (subtitleText == null) {
                break missingId;
            }

            // footerLayout is passed twice, once as the root and once as the footer. The cast
            // above already requires the root to be a LinearLayout.
            return new LinearItemBinding(footerLayout, contentLayout, imageView,
                    footerLayout, titleText, subtitleText);
        }
        // Example: if the subtitle is missing, id holds Ids.linearItemSubtitle and the message
        // names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Inflates or wraps a layout holding a single image view and binds it together with its
 * ConstraintLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.Ids;
import res.Layouts;

/** Модель UI‑элемента с одним изображением. */
public final class ImageOnlyBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final AppCompatImageView imageView;

    public ImageOnlyBinding(ConstraintLayout rootView, AppCompatImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ImageOnlyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ImageOnlyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(Layouts.imageOnly, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With only one child to resolve, bind needs no labeled block: the single null check throws
     * directly.
     */
    public static ImageOnlyBinding bind(View rootView) {
        int id;

        id = Ids.imageOnlyImage;

        // Cast to AppCompatImageView, so a plain ImageView under this id fails with
        // ClassCastException instead of the missing-view error.
        AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);

        if (imageView == null) {
            // Resolves the id to its full resource name for the message; id has not changed since
            // the lookup above.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is cast without a check and must be a ConstraintLayout.
        return new ImageOnlyBinding((ConstraintLayout) rootView, imageView);
    }
}

/*
 * Wraps the colour swatch layout so callers get its card and check mark as typed final fields
 * instead of looking them up. inflate builds the view tree, optionally under a parent, and then
 * hands the root to bind. bind finds both children by id. If either child is absent, bind throws a
 * NullPointerException that names the missing id.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.LayoutIds;
import res.ViewIds;

/**
 * Views of one colour swatch: the card painted in the colour and its check mark.
 */
public final class ColorItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView checkView;

  private ColorItemBinding(@NonNull FrameLayout rootView, @NonNull CardView cardView, @NonNull ImageView checkView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.checkView = checkView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so the parent only supplies layout params here; the view is
    // attached just below, once, and only when attachToParent asks for it.
    View root = inflater.inflate(LayoutIds.colorItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves in id the first view that was
    // not found; the exception below names that id.
    missingId: {
      id = ViewIds.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = ViewIds.checkView;
      ImageView checkView = ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type ends in a
      // ClassCastException.
      return new ColorItemBinding((FrameLayout) rootView, cardView, checkView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

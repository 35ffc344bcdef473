/*
 * Binds the linear row layout, whose root is a LinearLayout, to five typed child fields. bind
 * looks the children up by id in a fixed order and casts each one. It passes them with the root to
 * the constructor, or throws NullPointerException naming the first id it could not find. The
 * inflate overloads create the layout detached, optionally add it to a parent and always finish in
 * bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.LayoutIds;
import res.ViewIds;

/**
 * Holds the views of the linear row layout. Its root is a LinearLayout, and getRoot() returns it typed
 * as such.
 */
public final class LinearRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView labelPermission1;

  @NonNull
  public final TextView labelPermission2;

  @NonNull
  public final LinearLayout layoutParent;

  /**
   * layoutPermission1 is a TextView while layoutPermission2 is a LinearLayout; bind's casts
   * require those classes, or subclasses, in the layout.
   */
  @NonNull
  public final TextView layoutPermission1;

  @NonNull
  public final LinearLayout layoutPermission2;

  @NonNull
  public static LinearRowBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the failure path can name the view that was missing.
    int id;
    // Breaks out on the first null, so with several absent views only the earliest in this order
    // is reported.
    missingId: {
      id = ViewIds.labelPermission1;
      TextView labelPermission1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelPermission1 == null) {
        break missingId;
      }

      id = ViewIds.layoutParent;
      LinearLayout layoutParent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutParent == null) {
        break missingId;
      }

      id = ViewIds.layoutPermission1;
      TextView layoutPermission1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (layoutPermission1 == null) {
        break missingId;
      }

      id = ViewIds.layoutPermission2;
      LinearLayout layoutPermission2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPermission2 == null) {
        break missingId;
      }

      id = ViewIds.labelPermission2;
      TextView labelPermission2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelPermission2 == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, matching the type returned by getRoot().
      return new LinearRowBinding((LinearLayout) rootView, labelPermission1, layoutParent,
          layoutPermission1, layoutPermission2, labelPermission2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LinearRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is the row root; the parent, when present, only
    // supplies layout params.
    View root = inflater.inflate(LayoutIds.linearRow, parent, false);
    // A true flag needs a non-null parent or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Parameter order differs from field order; bind passes arguments in this parameter order, so
   * reordering parameters needs its call changed too.
   */
  public LinearRowBinding(@NonNull LinearLayout rootView, @NonNull TextView labelPermission1,
      @NonNull LinearLayout layoutParent, @NonNull TextView layoutPermission1,
      @NonNull LinearLayout layoutPermission2, @NonNull TextView labelPermission2) {
    this.rootView = rootView;
    this.labelPermission1 = labelPermission1;
    this.labelPermission2 = labelPermission2;
    this.layoutParent = layoutParent;
    this.layoutPermission1 = layoutPermission1;
    this.layoutPermission2 = layoutPermission2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}

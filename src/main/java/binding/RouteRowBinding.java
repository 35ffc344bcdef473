/*
 * Wraps one saved route row layout. bind looks up seven children in a fixed order (date, title,
 * subtitle, day, time, remove button, extra view) and stops at the first one absent. It then
 * throws with that view's resource name. The binding holds the ConstraintLayout root plus typed
 * references, so row code can fill a row without repeated lookups.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.LayoutIds;
import res.ViewIds;

/**
 * Views of one saved route row: date header, start and end names, day and time, remove button.
 */
public final class RouteRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView dayView;

  @NonNull
  public final View extraView;

  @NonNull
  public final ImageView removeButton;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView titleView;

  /**
   * The parameters follow bind's lookup order, not the field order above. A new view must be added
   * at the same position both here and in the call at the end of bind.
   */
  private RouteRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dateView, @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull TextView dayView, @NonNull TextView timeView, @NonNull ImageView removeButton, @NonNull View extraView) {
    this.rootView = rootView;
    this.dateView = dateView;
    this.dayView = dayView;
    this.extraView = extraView;
    this.removeButton = removeButton;
    this.subtitleView = subtitleView;
    this.timeView = timeView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouteRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind sees the bare root; attaching happens below only on
    // request.
    View root = inflater.inflate(LayoutIds.routeRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteRowBinding bind(@NonNull View rootView) {
    int id;
    // Before each findChildViewById the id is overwritten, so a break out of this block carries
    // the failing id to the error message.
    missingId: {
      id = ViewIds.dateView;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = ViewIds.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = ViewIds.dayView;
      TextView dayView = ViewBindings.findChildViewById(rootView, id);
      if (dayView == null) {
        break missingId;
      }

      id = ViewIds.timeView;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = ViewIds.removeButton;
      ImageView removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      id = ViewIds.extraView;
      // extraView is typed only as View, so any widget with this id passes; bind checks only that
      // it exists.
      View extraView = ViewBindings.findChildViewById(rootView, id);
      if (extraView == null) {
        break missingId;
      }

      // Arguments go in constructor order; the cast needs a ConstraintLayout at the layout root.
      return new RouteRowBinding((ConstraintLayout) rootView, dateView, titleView, subtitleView, dayView, timeView, removeButton, extraView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the location permission dialog layout, whose only required child is a button. inflate
 * creates the tree and calls bind. bind either returns a binding holding the root and the button,
 * or throws when the button id is not found.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.LayoutIds;
import res.ViewIds;

/**
 * Views of the location permission dialog: its one button opens the app's settings.
 */
public final class DialogLocationPermissionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button permissionButton;

  private DialogLocationPermissionBinding(@NonNull LinearLayout rootView, @NonNull Button permissionButton) {
    this.rootView = rootView;
    this.permissionButton = permissionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLocationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLocationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; the root joins it below, and only when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.dialogLocationPermission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLocationPermissionBinding bind(@NonNull View rootView) {
    int id;
    // A single lookup, but it uses the same labelled-block pattern: the break skips the
    // constructor and reaches the throw with id still set to permissionButton.
    missingId: {
      id = ViewIds.permissionButton;
      Button permissionButton = ViewBindings.findChildViewById(rootView, id);
      if (permissionButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast fails.
      return new DialogLocationPermissionBinding((LinearLayout) rootView, permissionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the main window layout. inflate creates it from LayoutIds.activityMainWindow, and bind
 * finds the single required child, a BottomNavigationView stored as bannerView, under a
 * LinearLayout root. If that child is absent, bind throws with the child's resource name instead
 * of returning a partial binding.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.LayoutIds;
import res.ViewIds;

/**
 * Views of the main window layout: the NavHost above the bottom navigation.
 */
public final class ActivityMainWindowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as BottomNavigationView; a view of any other class under ViewIds.bannerView makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final BottomNavigationView bannerView;

  /**
   * Private, so instances come only from bind, and bind guarantees a non-null bannerView.
   */
  private ActivityMainWindowBinding(@NonNull LinearLayout rootView, @NonNull BottomNavigationView bannerView) {
    this.rootView = rootView;
    this.bannerView = bannerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false and the view is added afterwards, so attachToParent true with
    // a null parent throws.
    View root = inflater.inflate(LayoutIds.activityMainWindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainWindowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.bannerView;
      BottomNavigationView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      return new ActivityMainWindowBinding((LinearLayout) rootView, bannerView);
    }
    // There is only one lookup, so whenever this line runs, id equals ViewIds.bannerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

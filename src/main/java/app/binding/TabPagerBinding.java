/*
 * Binds the tab pager layout, giving typed access to its title, icon, tab strip, pager and ad
 * container under a ConstraintLayout root. bind finds the five children by id in a fixed order,
 * casts them, and builds the binding. If any of them is absent it throws NullPointerException
 * naming the first absent id. inflate creates the layout detached, attaches it by hand when asked
 * and routes it through bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.LayoutIds;
import res.ViewIds;

/**
 * Holds the views of the tab pager layout. getRoot() returns the root ConstraintLayout.
 */
public final class TabPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adRoot;

  @NonNull
  public final ImageView iconGroupItem;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final TextView titleGroupItem;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public static TabPagerBinding bind(@NonNull View rootView) {
    // Retains the id of the failing lookup for the error message after a break.
    int id;
    // The first null result ends the lookups, so only the earliest absent view in this order is
    // reported.
    missingId: {
      id = ViewIds.titleGroupItem;
      TextView titleGroupItem = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleGroupItem == null) {
        break missingId;
      }

      id = ViewIds.iconGroupItem;
      ImageView iconGroupItem = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconGroupItem == null) {
        break missingId;
      }

      id = ViewIds.tab;
      TabLayout tab = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = ViewIds.adRoot;
      LinearLayout adRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (adRoot == null) {
        break missingId;
      }

      id = ViewIds.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, otherwise ClassCastException is thrown.
      return new TabPagerBinding((ConstraintLayout) rootView, titleGroupItem, iconGroupItem, tab,
          adRoot, viewPager);
    }
    // Resolves the failed id to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the returned view is the layout root; parent only supplies
    // layout params.
    View root = inflater.inflate(LayoutIds.tabPager, parent, false);
    // Attaching needs a non-null parent when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Parameter order, not field order, is what bind's call follows.
   */
  public TabPagerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleGroupItem,
      @NonNull ImageView iconGroupItem, @NonNull TabLayout tab, @NonNull LinearLayout adRoot,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.adRoot = adRoot;
    this.iconGroupItem = iconGroupItem;
    this.tab = tab;
    this.titleGroupItem = titleGroupItem;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}

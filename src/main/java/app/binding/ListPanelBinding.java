/*
 * Binds the list panel layout to five typed child fields plus its ConstraintLayout root. bind
 * fetches each child by id in a fixed order, casts it, and either builds the binding or throws
 * NullPointerException with the resource name of the first missing id. inflate creates the layout
 * detached, attaches it by hand on request and passes it to bind.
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
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.LayoutIds;
import res.ViewIds;

/**
 * Holds the views of the list panel layout. getRoot() returns the root ConstraintLayout.
 */
public final class ListPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the adRoot id, not from an id matching the field name.
   */
  @NonNull
  public final LinearLayout adBottomRoot;

  /**
   * Filled from the header id, so renaming either the field or that id needs the other kept in
   * step.
   */
  @NonNull
  public final LinearLayout adTopBack;

  @NonNull
  public final ImageView iconGroupItem;

  @NonNull
  public final RecyclerView rvNativeBenefits;

  @NonNull
  public final TextView titleGroupItem;

  @NonNull
  public static ListPanelBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so that, after a break, it names the id that returned null.
    int id;
    // The first null stops the lookups, so only the earliest missing view in this order is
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

      id = ViewIds.header;
      LinearLayout adTopBack = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (adTopBack == null) {
        break missingId;
      }

      id = ViewIds.rvNativeBenefits;
      RecyclerView rvNativeBenefits = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvNativeBenefits == null) {
        break missingId;
      }

      id = ViewIds.adRoot;
      LinearLayout adBottomRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (adBottomRoot == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, otherwise ClassCastException is thrown.
      return new ListPanelBinding((ConstraintLayout) rootView, titleGroupItem, iconGroupItem,
          adTopBack, rvNativeBenefits, adBottomRoot);
    }
    // Converts the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ListPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root is returned; parent only shapes its layout params.
    View root = inflater.inflate(LayoutIds.listPanel, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Parameter order differs from field order; bind's call follows this parameter order.
   */
  public ListPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleGroupItem, @NonNull ImageView iconGroupItem,
      @NonNull LinearLayout adTopBack, @NonNull RecyclerView rvNativeBenefits,
      @NonNull LinearLayout adBottomRoot) {
    this.rootView = rootView;
    this.adBottomRoot = adBottomRoot;
    this.adTopBack = adTopBack;
    this.iconGroupItem = iconGroupItem;
    this.rvNativeBenefits = rvNativeBenefits;
    this.titleGroupItem = titleGroupItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}

/*
 * Binds the toolbar list layout to nine typed child fields, among them an app bar, a toolbar, a
 * recycler and a spinner, under a ConstraintLayout root. bind looks each child up by id in a fixed
 * order and casts it. It builds the binding only when all nine are present, otherwise it throws
 * NullPointerException naming the first missing id. inflate creates the layout from
 * LayoutIds.toolbarList detached, optionally adds it to a parent and always ends in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.LayoutIds;
import res.ViewIds;

/**
 * Holds the views of the toolbar list layout. getRoot() returns the root ConstraintLayout, and every
 * field is non-null once built by bind.
 */
public final class ToolbarListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView iconGroupItem;

  /**
   * Typed as AppCompatImageView, stricter than the plain ImageView fields, so the layout must
   * declare that class or a subclass under ivBack.
   */
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivServiceTypeSelector;

  @NonNull
  public final RecyclerView nativeBenefitRecycler;

  @NonNull
  public final Spinner serviceTypeSelector;

  /**
   * This is the androidx appcompat Toolbar, not the platform one; bind's cast fails with
   * ClassCastException if the layout uses the platform class under this id.
   */
  @NonNull
  public final Toolbar toolbarPremiumFeatures;

  /**
   * Filled from the titleGroupItem id, not from an id named after the field.
   */
  @NonNull
  public final TextView titleHeader;

  @NonNull
  public static ToolbarListBinding bind(@NonNull View rootView) {
    // Holds the current lookup id so a break leaves the missing view's id available below.
    int id;
    // Lookups stop at the first null, so with several views missing only the earliest in this
    // order is named.
    missingId: {
      id = ViewIds.ivServiceTypeSelector;
      ImageView ivServiceTypeSelector = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivServiceTypeSelector == null) {
        break missingId;
      }

      // titleHeader comes from the titleGroupItem id; changing that id changes which view this
      // field holds.
      id = ViewIds.titleGroupItem;
      TextView titleHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleHeader == null) {
        break missingId;
      }

      id = ViewIds.ivBack;
      AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.iconGroupItem;
      ImageView iconGroupItem = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconGroupItem == null) {
        break missingId;
      }

      id = ViewIds.header;
      LinearLayout header = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ViewIds.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = ViewIds.toolbarPremiumFeatures;
      Toolbar toolbarPremiumFeatures = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbarPremiumFeatures == null) {
        break missingId;
      }

      id = ViewIds.nativeBenefitRecycler;
      RecyclerView nativeBenefitRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (nativeBenefitRecycler == null) {
        break missingId;
      }

      id = ViewIds.serviceTypeSelector;
      Spinner serviceTypeSelector = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (serviceTypeSelector == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, otherwise ClassCastException is
      // thrown.
      return new ToolbarListBinding((ConstraintLayout) rootView, ivServiceTypeSelector,
          titleHeader, ivBack, iconGroupItem, header, appBarLayout, toolbarPremiumFeatures,
          nativeBenefitRecycler, serviceTypeSelector);
    }
    // Converts the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ToolbarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root is returned; parent only supplies layout params.
    View root = inflater.inflate(LayoutIds.toolbarList, parent, false);
    // Requires a non-null parent when attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Parameters start with ivServiceTypeSelector and follow bind's lookup order rather than field
   * order, so a change here needs bind's call changed too.
   */
  public ToolbarListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivServiceTypeSelector, @NonNull TextView titleHeader,
      @NonNull AppCompatImageView ivBack, @NonNull ImageView iconGroupItem,
      @NonNull LinearLayout header, @NonNull AppBarLayout appBarLayout,
      @NonNull Toolbar toolbarPremiumFeatures, @NonNull RecyclerView nativeBenefitRecycler,
      @NonNull Spinner serviceTypeSelector) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.header = header;
    this.iconGroupItem = iconGroupItem;
    this.ivBack = ivBack;
    this.ivServiceTypeSelector = ivServiceTypeSelector;
    this.nativeBenefitRecycler = nativeBenefitRecycler;
    this.serviceTypeSelector = serviceTypeSelector;
    this.toolbarPremiumFeatures = toolbarPremiumFeatures;
    this.titleHeader = titleHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}

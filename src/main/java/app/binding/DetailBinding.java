/*
 * Wraps an inflated detail layout so callers reach its fourteen child views through typed final
 * fields instead of repeated lookups. The inflate overloads build the view tree and hand it to
 * bind. bind looks up each required child by id, casts it and passes them all to the constructor.
 * The first missing child stops construction with a NullPointerException naming that id. After
 * construction the binding only holds references into the tree it was given and never changes
 * them.
 */
package app.binding;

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
 * Holds the views of the detail layout. The root is stored in nativeAdContainer rather than a
 * field named rootView, and getRoot() returns it.
 */
public final class DetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout nativeAdContainer;

  /**
   * Typed as TextView, and bind casts its lookup to that class, so a view of an unrelated class
   * under this id makes bind throw ClassCastException.
   */
  @NonNull
  public final TextView apkIcon;

  @NonNull
  public final ImageView feature1;

  @NonNull
  public final ImageView feature2;

  @NonNull
  public final ImageView feature3;

  @NonNull
  public final ImageView feature4;

  @NonNull
  public final TextView latest;

  @NonNull
  public final TextView labelAdded;

  @NonNull
  public final TextView labelHeaderDescription;

  @NonNull
  public final TextView labelHeaderTitle;

  @NonNull
  public final TextView labelQuickDescription;

  @NonNull
  public final TextView labelSetupDescription;

  @NonNull
  public final TextView labelSetupTitle;

  @NonNull
  public final TextView labelStatus;

  @NonNull
  public final TextView now;

  @NonNull
  public static DetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the id of the
    // lookup that failed, which the error path below turns into a resource name.
    int id;
    // Lookups run in this fixed order and leave the block on the first null, so only the first
    // missing view is reported; if both feature2 and now were absent, the message would name
    // feature2's id.
    missingId: {
      id = ViewIds.apkIcon;
      TextView apkIcon = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (apkIcon == null) {
        break missingId;
      }

      id = ViewIds.feature1;
      ImageView feature1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (feature1 == null) {
        break missingId;
      }

      id = ViewIds.feature2;
      ImageView feature2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (feature2 == null) {
        break missingId;
      }

      id = ViewIds.feature3;
      ImageView feature3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (feature3 == null) {
        break missingId;
      }

      id = ViewIds.feature4;
      ImageView feature4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (feature4 == null) {
        break missingId;
      }

      // The labelAdded field is filled from the labelAddedDetail id, not from an id matching the
      // field name, so the two must be kept in step when either is renamed.
      id = ViewIds.labelAddedDetail;
      TextView labelAdded = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelAdded == null) {
        break missingId;
      }

      id = ViewIds.labelHeaderDescription;
      TextView labelHeaderDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelHeaderDescription == null) {
        break missingId;
      }

      id = ViewIds.labelHeaderTitle;
      TextView labelHeaderTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelHeaderTitle == null) {
        break missingId;
      }

      id = ViewIds.labelQuickDescription;
      TextView labelQuickDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelQuickDescription == null) {
        break missingId;
      }

      id = ViewIds.labelSetupDescription;
      TextView labelSetupDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelSetupDescription == null) {
        break missingId;
      }

      id = ViewIds.labelSetupTitle;
      TextView labelSetupTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelSetupTitle == null) {
        break missingId;
      }

      id = ViewIds.labelStatus;
      TextView labelStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelStatus == null) {
        break missingId;
      }

      id = ViewIds.latest;
      TextView latest = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (latest == null) {
        break missingId;
      }

      id = ViewIds.now;
      TextView now = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (now == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; the cast requires rootView itself to be a
      // ConstraintLayout, otherwise ClassCastException is thrown rather than the missing-id error.
      return new DetailBinding((ConstraintLayout) rootView, apkIcon, feature1, feature2, feature3,
          feature4, labelAdded, labelHeaderDescription, labelHeaderTitle, labelQuickDescription,
          labelSetupDescription, labelSetupTitle, labelStatus, latest, now);
    }
    // Converts the numeric id of the failed lookup into its full resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Form without a parent: the inflated root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToParent false so the inflater returns the layout root itself and
    // not the parent; parent is still passed so the root's layout params are generated from it.
    View root = inflater.inflate(LayoutIds.detail, parent, false);
    // Attaching is done by hand, so a true flag with a null parent throws NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // The fresh tree goes straight through bind, so a layout lacking any required id fails here,
    // after it may already have been added to the parent.
    return bind(root);
  }

  /**
   * Stores the arguments as given without checking them; only going through bind ensures each one
   * was found under the given root.
   */
  public DetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView apkIcon,
      @NonNull ImageView feature1, @NonNull ImageView feature2, @NonNull ImageView feature3,
      @NonNull ImageView feature4, @NonNull TextView labelAdded,
      @NonNull TextView labelHeaderDescription, @NonNull TextView labelHeaderTitle,
      @NonNull TextView labelQuickDescription, @NonNull TextView labelSetupDescription,
      @NonNull TextView labelSetupTitle, @NonNull TextView labelStatus, @NonNull TextView latest,
      @NonNull TextView now) {
    this.nativeAdContainer = rootView;
    this.apkIcon = apkIcon;
    this.feature1 = feature1;
    this.feature2 = feature2;
    this.feature3 = feature3;
    this.feature4 = feature4;
    this.labelAdded = labelAdded;
    this.labelHeaderDescription = labelHeaderDescription;
    this.labelHeaderTitle = labelHeaderTitle;
    this.labelQuickDescription = labelQuickDescription;
    this.labelSetupDescription = labelSetupDescription;
    this.labelSetupTitle = labelSetupTitle;
    this.labelStatus = labelStatus;
    this.latest = latest;
    this.now = now;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return nativeAdContainer;
  }

}

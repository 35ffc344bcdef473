/*
 * Binds the rating item layout to seven typed child fields, among them a rating bar and a button,
 * with a ConstraintLayout root. bind looks the children up by id in a fixed order and casts each
 * one. On the first id that returns null it throws NullPointerException naming that resource
 * instead of building a partial binding. Both inflate overloads create the layout detached and end
 * in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.LayoutIds;
import res.ViewIds;

/**
 * Holds the views of the rating item layout. Every field is non-null once built through bind, and
 * getRoot() returns the root.
 */
public final class RatingItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionButton;

  @NonNull
  public final ImageView ivReview;

  @NonNull
  public final TextView labelAdded;

  @NonNull
  public final TextView labelAppName;

  /**
   * Typed as AppCompatButton, so the layout must hold that class or a subclass under labelMessage;
   * a plain TextView there makes bind's cast throw ClassCastException.
   */
  @NonNull
  public final AppCompatButton labelMessage;

  @NonNull
  public final TextView labelValue;

  /**
   * A RatingBar; bind casts to that class, so any other widget under the prog id fails the cast.
   */
  @NonNull
  public final RatingBar prog;

  @NonNull
  public static RatingItemBinding bind(@NonNull View rootView) {
    // Keeps the id of the latest lookup so the failure path knows which view was absent.
    int id;
    // Lookups end at the first null; for example, with both prog and labelValue missing, only
    // prog's id appears in the message.
    missingId: {
      id = ViewIds.actionButton;
      ImageView actionButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.ivReview;
      ImageView ivReview = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivReview == null) {
        break missingId;
      }

      id = ViewIds.prog;
      RatingBar prog = (RatingBar) ViewBindings.findChildViewById(rootView, id);
      if (prog == null) {
        break missingId;
      }

      id = ViewIds.labelAdded;
      TextView labelAdded = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelAdded == null) {
        break missingId;
      }

      id = ViewIds.labelAppName;
      TextView labelAppName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelAppName == null) {
        break missingId;
      }

      id = ViewIds.labelMessage;
      AppCompatButton labelMessage = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (labelMessage == null) {
        break missingId;
      }

      id = ViewIds.labelValue;
      TextView labelValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelValue == null) {
        break missingId;
      }

      // The root cast demands a ConstraintLayout root; otherwise ClassCastException is thrown
      // instead of the missing-id error.
      return new RatingItemBinding((ConstraintLayout) rootView, actionButton, ivReview, prog,
          labelAdded, labelAppName, labelMessage, labelValue);
    }
    // Resolves the failed id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RatingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: no parent, so the root receives no parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root is returned; the optional parent supplies layout
    // params.
    View root = inflater.inflate(LayoutIds.ratingItem, parent, false);
    // A true flag needs a non-null parent or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Argument order here, with prog third, is what bind's call relies on; it differs from field
   * order.
   */
  public RatingItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView actionButton,
      @NonNull ImageView ivReview, @NonNull RatingBar prog, @NonNull TextView labelAdded,
      @NonNull TextView labelAppName, @NonNull AppCompatButton labelMessage,
      @NonNull TextView labelValue) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.ivReview = ivReview;
    this.prog = prog;
    this.labelAdded = labelAdded;
    this.labelAppName = labelAppName;
    this.labelMessage = labelMessage;
    this.labelValue = labelValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}

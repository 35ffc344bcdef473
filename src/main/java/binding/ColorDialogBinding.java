/*
 * Binds the colour dialog layout: a ConstraintLayout root holding a RecyclerView and three
 * Buttons. inflate builds the tree from LayoutIds.colorDialog and hands it to bind. bind looks up
 * colorList, applyButton, resetButton and cancelButton in that order and throws on the first
 * missing one, so every binding it returns has all four views.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.LayoutIds;
import res.ViewIds;

/**
 * Views of the theme colour dialog: the swatch grid and its three buttons.
 */
public final class ColorDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button applyButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final RecyclerView colorList;

  @NonNull
  public final Button resetButton;

  /**
   * Private, so only bind creates instances. The parameters run list, apply, reset, cancel, unlike
   * the field order, and the call in bind must keep that sequence.
   */
  private ColorDialogBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView colorList, @NonNull Button applyButton, @NonNull Button resetButton, @NonNull Button cancelButton) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.cancelButton = cancelButton;
    this.colorList = colorList;
    this.resetButton = resetButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false and the view is added afterwards; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(LayoutIds.colorDialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The list is looked up first, so if it is missing, the message names colorList even when
      // buttons are missing too.
      id = ViewIds.colorList;
      RecyclerView colorList = ViewBindings.findChildViewById(rootView, id);
      if (colorList == null) {
        break missingId;
      }

      id = ViewIds.applyButton;
      Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = ViewIds.resetButton;
      Button resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = ViewIds.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The three Buttons share one type, so swapping any two here would compile yet wire the
      // wrong view to each field.
      return new ColorDialogBinding((ConstraintLayout) rootView, colorList, applyButton, resetButton, cancelButton);
    }
    // Example: if only resetButton is absent, colorList and applyButton are found, the break
    // happens with id set to ViewIds.resetButton, and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

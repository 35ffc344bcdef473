/*
 * Binds the grouped-list layout so its eight required children are reachable through typed final
 * fields. bind looks each one up by id through b_2.a in a fixed order and casts it to its widget
 * type. It then passes them with the root to the constructor, or throws NullPointerException
 * naming the first id it could not find. inflate creates the layout from LayoutIds.groupedList and
 * routes it through bind, and a() hands back the root ConstraintLayout kept in nativeAdContainer.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import n2.a_2;
import n2.b_2;
import res.LayoutIds;
import res.ViewIds;

/**
 * Implements a_2 rather than ViewBinding, so its root is exposed through a() instead of getRoot().
 */
public final class GroupedListBinding implements a_2 {
  @NonNull
  public final ConstraintLayout nativeAdContainer;

  @NonNull
  public final TextView titleGroupItem;

  @NonNull
  public final Group group;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView iconGroupItem;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout adRoot;

  @NonNull
  public final TextView label;

  @NonNull
  public static GroupedListBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that after a break it identifies the lookup that came back
    // null.
    int id;
    // Stops at the first null result; the order of lookups here decides which id is reported when
    // several views are absent.
    missingId: {
      id = ViewIds.titleGroupItem;
      TextView titleGroupItem = (TextView) b_2.a(rootView, id);
      if (titleGroupItem == null) {
        break missingId;
      }

      id = ViewIds.group;
      Group group = (Group) b_2.a(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = ViewIds.image;
      ImageView image = (ImageView) b_2.a(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.iconGroupItem;
      ImageView iconGroupItem = (ImageView) b_2.a(rootView, id);
      if (iconGroupItem == null) {
        break missingId;
      }

      id = ViewIds.secondImage;
      ImageView secondImage = (ImageView) b_2.a(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = (RecyclerView) b_2.a(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.adRoot;
      LinearLayout adRoot = (LinearLayout) b_2.a(rootView, id);
      if (adRoot == null) {
        break missingId;
      }

      id = ViewIds.label;
      TextView label = (TextView) b_2.a(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout root; a root of another class throws
      // ClassCastException.
      return new GroupedListBinding((ConstraintLayout) rootView, titleGroupItem, group, image,
          iconGroupItem, secondImage, recyclerView, adRoot, label);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GroupedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the returned view is the layout root; parent only supplies
    // layout params.
    View root = inflater.inflate(LayoutIds.groupedList, parent, false);
    // Manual attach, which needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public GroupedListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleGroupItem, @NonNull Group group, @NonNull ImageView image,
      @NonNull ImageView iconGroupItem, @NonNull ImageView secondImage,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout adRoot,
      @NonNull TextView label) {
    this.nativeAdContainer = rootView;
    this.titleGroupItem = titleGroupItem;
    this.group = group;
    this.image = image;
    this.iconGroupItem = iconGroupItem;
    this.secondImage = secondImage;
    this.recyclerView = recyclerView;
    this.adRoot = adRoot;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout a() {
    return nativeAdContainer;
  }

}

/*
 * Inflates or wraps a media item layout and binds nine child views: a divider, a shapeable avatar,
 * an inner container, three AppCompat image views and three AppCompat text views. Both inflate
 * overloads delegate to bind, which resolves the ids in order and throws for the first one
 * missing. The fields, constructor parameters and lookups all follow the same order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.Ids;
import res.Layouts;

/** Модель UI‑элемента с изображениями и текстовыми подписями. */
public final class MediaItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Typed as plain View, so any view class under Ids.mediaItemDivider is accepted.
     */
    public final View divider;
    /**
     * ShapeableImageView is from the Material components library; the layout must declare that
     * class for the avatar id.
     */
    public final ShapeableImageView avatar;
    /**
     * An inner ConstraintLayout separate from rootView. The root is reached by a cast, while this
     * one is found by id lookup.
     */
    public final ConstraintLayout container;
    public final AppCompatImageView thumbnail;
    public final AppCompatImageView icon;
    public final AppCompatImageView badge;
    public final AppCompatTextView title;
    public final AppCompatTextView subtitle;
    public final AppCompatTextView caption;

    /**
     * Keeps the given references unchecked; bind supplies them in exactly this order.
     */
    public MediaItemBinding(ConstraintLayout rootView,
            View divider,
            ShapeableImageView avatar,
            ConstraintLayout container,
            AppCompatImageView thumbnail,
            AppCompatImageView icon,
            AppCompatImageView badge,
            AppCompatTextView title,
            AppCompatTextView subtitle,
            AppCompatTextView caption) {
        this.rootView = rootView;
        this.divider = divider;
        this.avatar = avatar;
        this.container = container;
        this.thumbnail = thumbnail;
        this.icon = icon;
        this.badge = badge;
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MediaItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MediaItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // parent only shapes layout params here; attaching is done by the explicit addView below.
        View root = inflater.inflate(Layouts.mediaItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MediaItemBinding bind(View rootView) {
        // Starts with the divider id so that a miss on the first lookup reports it.
        int id = Ids.mediaItemDivider;

        missingId:
        {
            // No cast is needed because the field type is View; only a null result counts as
            // missing.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = Ids.mediaItemAvatar;

            ShapeableImageView avatar = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = Ids.mediaItemContainer;

            // A view under this id must be a ConstraintLayout; a different class fails the cast
            // rather than reaching the missing-view message.
            ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = Ids.mediaItemThumbnail;

            AppCompatImageView thumbnail = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            id = Ids.mediaItemIcon;

            AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = Ids.mediaItemBadge;

            AppCompatImageView badge = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            id = Ids.mediaItemTitle;

            AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = Ids.mediaItemSubtitle;

            AppCompatTextView subtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = Ids.mediaItemCaption;

            AppCompatTextView caption = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (caption == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded; rootView must also be a
            // ConstraintLayout for this cast.
            return new MediaItemBinding((ConstraintLayout) rootView, divider, avatar, container,
                    thumbnail, icon, badge, title, subtitle, caption);
        }
        // Example: a layout lacking the badge leaves id at Ids.mediaItemBadge. The title, subtitle
        // and caption are then never looked up, and the badge name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

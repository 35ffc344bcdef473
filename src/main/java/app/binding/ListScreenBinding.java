/*
 * Inflates or wraps the list screen layout and binds its toolbar, logo, RecyclerView, empty-state
 * text, app bar and footer text. inflate builds the tree from Layouts.listScreen and delegates to
 * bind. bind resolves the six ids in a fixed order and constructs the binding only if every one is
 * found. When several views are absent, the order of lookups decides which one is reported.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.Ids;
import res.Layouts;

/** Модель экрана со списком и аппбаром. */
public final class ListScreenBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final Toolbar toolbar;

    public final ImageView logo;

    public final RecyclerView recyclerView;

    public final TextView emptyText;

    public final AppBarLayout appBar;

    public final TextView footerText;

    /**
     * Takes references that are already resolved; when built through bind, each is non-null and of
     * the declared class.
     */
    public ListScreenBinding(ConstraintLayout rootView,
            Toolbar toolbar,
            ImageView logo,
            RecyclerView recyclerView,
            TextView emptyText,
            AppBarLayout appBar,
            TextView footerText) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.logo = logo;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.appBar = appBar;
        this.footerText = footerText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ListScreenBinding inflate(LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and false, so addView is never called.
        return inflate(inflater, null, false);
    }

    public static ListScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater receives false for attaching whatever attachToParent says. The new root is
        // returned and is attached only by the addView below, when requested.
        View root = inflater.inflate(Layouts.listScreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListScreenBinding bind(View rootView) {
        int id;

        id = Ids.listToolbar;

        // Any null lookup inside this block breaks to the shared throw below instead of returning.
        missingId:
        {
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);

            if (toolbar == null) {
                break missingId;
            }

            id = Ids.listLogo;

            ImageView logo = (ImageView) ViewBindings.findChildViewById(rootView, id);

            if (logo == null) {
                break missingId;
            }

            id = Ids.listRecycler;

            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);

            if (recyclerView == null) {
                break missingId;
            }

            id = Ids.listEmptyText;

            TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);

            if (emptyText == null) {
                break missingId;
            }

            id = Ids.listAppBar;

            // AppBarLayout comes from the Material components library; a view of another class
            // under this id fails the cast.
            AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);

            if (appBar == null) {
                break missingId;
            }

            id = Ids.listFooterText;

            TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);

            if (footerText == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed.
            return new ListScreenBinding((ConstraintLayout) rootView, toolbar, logo, recyclerView,
                    emptyText, appBar, footerText);
        }
        // Example: with the toolbar, logo and RecyclerView present but emptyText absent, id is
        // Ids.listEmptyText and the app bar and footer lookups never ran.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

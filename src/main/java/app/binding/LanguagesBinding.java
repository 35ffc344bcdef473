/*
 * Binds the language screen: a toolbar with back and arrow icons, a done button, a search field,
 * the language RecyclerView and a native ad container. The inflate overloads build the tree and
 * pass its root to bind. bind checks the seven required children in a fixed order and throws
 * naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;

/** Binding of the language screen (activity_languages). */
public final class LanguagesBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final LinearLayout toolbar;

    public final ImageView ivBack;

    public final ImageView ivArrow;

    public final TextView btnDone;

    public final EditText etSearch;

    public final RecyclerView rvLanguages;

    public final LinearLayout nativeAd;

    public LanguagesBinding(LinearLayout rootView, LinearLayout toolbar, ImageView ivBack, ImageView ivArrow,
                            TextView btnDone, EditText etSearch, RecyclerView rvLanguages, LinearLayout nativeAd) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.ivBack = ivBack;
        this.ivArrow = ivArrow;
        this.btnDone = btnDone;
        this.etSearch = etSearch;
        this.rvLanguages = rvLanguages;
        this.nativeAd = nativeAd;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LanguagesBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout params are not resolved against any container.
        return inflate(inflater, null, false);
    }

    public static LanguagesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added by hand on request, so bind always gets the layout root. A
        // true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_languages, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LanguagesBinding bind(View rootView) {
        int id;
        // Each lookup records its id before searching, so a break leaves id pointing at the
        // missing view and skips every later lookup.
        missingId: {
            // findChildViewById searches below the root, so none of these ids may sit on the root
            // view itself.
            id = R.id.toolbar;
            LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }
            id = R.id.btn_done;
            TextView btnDone = ViewBindings.findChildViewById(rootView, id);
            if (btnDone == null) {
                break missingId;
            }
            id = R.id.et_search;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }
            id = R.id.rv_languages;
            RecyclerView rvLanguages = ViewBindings.findChildViewById(rootView, id);
            if (rvLanguages == null) {
                break missingId;
            }
            // The ad container is checked last, so an earlier missing view is always the one
            // reported.
            id = R.id.native_ad;
            LinearLayout nativeAd = ViewBindings.findChildViewById(rootView, id);
            if (nativeAd == null) {
                break missingId;
            }
            // The cast needs activity_languages' root to be a LinearLayout, or it throws
            // ClassCastException.
            return new LanguagesBinding((LinearLayout) rootView, toolbar, ivBack, ivArrow, btnDone, etSearch, rvLanguages, nativeAd);
        }
        // Example: with et_search absent, id is R.id.et_search and the message ends with its full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

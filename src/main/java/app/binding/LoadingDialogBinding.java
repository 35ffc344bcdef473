/*
 * Binds the loading dialog's layout, which has no named children, so only the root is kept. bind
 * does no id lookups: it rejects a null root and otherwise casts it, which needs the layout's root
 * to be a LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import app.R;

/** Binding of the loading dialog shown before a full-screen ad (dialog_loading). */
public final class LoadingDialogBinding implements ViewBinding {
    public final LinearLayout rootView;

    public LoadingDialogBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LoadingDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LoadingDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is added to the parent by hand on request, so bind always gets the layout
        // root itself.
        View root = inflater.inflate(R.layout.dialog_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LoadingDialogBinding bind(View rootView) {
        if (rootView == null) {
            // Without this check the cast would let null through and the binding would hold a null
            // root.
            throw new NullPointerException("rootView");
        }
        return new LoadingDialogBinding((LinearLayout) rootView);
    }
}

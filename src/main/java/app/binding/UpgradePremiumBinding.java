/*
 * Binds the premium plans layout to a LinearLayout root and four typed children: title, close
 * icon, plan list and upgrade button. inflate creates the tree and passes it to bind. bind
 * resolves the ids in a fixed order and returns a binding only when every view exists; otherwise
 * it throws a NullPointerException naming the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/** Binding of the premium plans screen (activity_upgrade_premium). */
public final class UpgradePremiumBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView titleText;

    public final ImageView closeButton;

    public final RecyclerView plansRecyclerView;

    public final TextView upgradeButton;

    /**
     * Public and without checks. Unlike bind, it accepts nulls and would yield a binding with null
     * fields.
     */
    public UpgradePremiumBinding(LinearLayout rootView,
            TextView titleText,
            ImageView closeButton,
            RecyclerView plansRecyclerView,
            TextView upgradeButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.closeButton = closeButton;
        this.plansRecyclerView = plansRecyclerView;
        this.upgradeButton = upgradeButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static UpgradePremiumBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static UpgradePremiumBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater always gets false and the view is attached afterwards, so bind sees the
        // same detached root either way; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_upgrade_premium, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static UpgradePremiumBinding bind(View rootView) {
        int id;
        // id is reassigned before each lookup, so when a break leaves this block it holds exactly
        // the id that failed.
        missingId:
        {
            id = R.id.upgrade_title_text;
            // The explicit cast throws ClassCastException if a view of another class carries this
            // id; only a missing id gives null.
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.upgrade_close_button;
            ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.upgrade_plans_recycler;
            RecyclerView plansRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (plansRecyclerView == null) {
                break missingId;
            }

            id = R.id.upgrade_button;
            TextView upgradeButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (upgradeButton == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed. The root cast requires the layout's top
            // element to be a LinearLayout.
            return new UpgradePremiumBinding((LinearLayout) rootView, titleText, closeButton, plansRecyclerView, upgradeButton);
        }
        // Example: if both upgrade_plans_recycler and upgrade_button are absent, the break happens
        // at the plans list, so only upgrade_plans_recycler appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

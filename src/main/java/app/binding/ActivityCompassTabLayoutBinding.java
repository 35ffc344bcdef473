/*
 * Binds the compass screen's layout, a LinearLayout holding a TabLayout and a ViewPager2. The
 * inflate overloads build the view tree and hand its root to bind. bind looks up each required
 * child by id, builds the binding only when all are found, and otherwise throws with the missing
 * id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;

/** Compass tabs over a pager. */
public final class ActivityCompassTabLayoutBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TabLayout tabLayout;

    public final ViewPager2 viewPager;

    public ActivityCompassTabLayoutBinding(LinearLayout rootView,
            TabLayout tabLayout,
            ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityCompassTabLayoutBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout params are not resolved against any container.
        return inflate(inflater, null, false);
    }

    public static ActivityCompassTabLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached and then added by hand, so bind gets the
        // layout's own root rather than the parent. A true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_compass_tab_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityCompassTabLayoutBinding bind(View rootView) {
        int id;

        // The labelled block lets a failed lookup jump past the return. id still holds the id
        // being sought, and that names the view in the exception.
        missingId:
        {
            id = R.id.tabLayout;
            // ViewBindings.findChildViewById searches the root's descendants, not the root itself.
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast needs the layout's root element to be a LinearLayout.
            return new ActivityCompassTabLayoutBinding((LinearLayout) rootView, tabLayout, viewPager);
        }
        // Example: without a viewPager child, id is R.id.viewPager here and the message ends with
        // its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

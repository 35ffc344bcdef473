/*
 * Inflates or wraps the main screen layout and binds its sixteen child views, among them a logo,
 * header texts, five icons, a fragment container, tabs, a bottom bar and a ViewPager2 pager. The
 * class implements a_2 and exposes its root through a(). bind passes each id from Ids to b_2.a in
 * a fixed order and casts each result. It treats a null result as a missing view and throws for
 * the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import n2.a_2;
import n2.b_2;
import res.Ids;
import res.Layouts;

/** Модель экрана с вкладками и пейджером. */
public final class MainScreenBinding implements a_2 {
    public final ConstraintLayout rootView;

    public final ImageView logo;

    public final LinearLayout headerLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    /**
     * Typed as RelativeLayout and bound from Ids.mainToolbar, so the layout must use a
     * RelativeLayout for that id or the cast in bind fails.
     */
    public final RelativeLayout toolbarLayout;

    public final ImageView iconOne;

    public final FragmentContainerView fragmentContainer;

    public final ImageView iconTwo;

    public final ImageView iconThree;

    public final ImageView iconFour;

    public final ImageView iconFive;

    public final TabLayout tabs;

    /**
     * A nested ConstraintLayout, distinct from rootView, resolved by Ids.mainBottomBar.
     */
    public final ConstraintLayout bottomBar;

    public final TextView footerTitle;

    public final TextView footerSubtitle;

    public final ViewPager2 pager;

    /**
     * Stores all seventeen references unchecked. bind passes them in this parameter order, so the
     * two lists must stay aligned when views are added.
     */
    public MainScreenBinding(ConstraintLayout rootView,
            ImageView logo,
            LinearLayout headerLayout,
            TextView titleText,
            TextView subtitleText,
            RelativeLayout toolbarLayout,
            ImageView iconOne,
            FragmentContainerView fragmentContainer,
            ImageView iconTwo,
            ImageView iconThree,
            ImageView iconFour,
            ImageView iconFive,
            TabLayout tabs,
            ConstraintLayout bottomBar,
            TextView footerTitle,
            TextView footerSubtitle,
            ViewPager2 pager) {
        this.rootView = rootView;
        this.logo = logo;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.toolbarLayout = toolbarLayout;
        this.iconOne = iconOne;
        this.fragmentContainer = fragmentContainer;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.tabs = tabs;
        this.bottomBar = bottomBar;
        this.footerTitle = footerTitle;
        this.footerSubtitle = footerSubtitle;
        this.pager = pager;
    }

    @Override
    public ConstraintLayout a() {
        return rootView;
    }

    public static MainScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MainScreenBinding inflate(LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // The inflater is never asked to attach. With attachToParent true, parent must be non-null
        // for addView to succeed.
        View root = inflater.inflate(Layouts.mainScreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MainScreenBinding bind(View rootView) {
        int id;

        id = Ids.mainLogo;

        // A null from b_2.a at any step breaks to the shared throw below the block.
        missingId:
        {
            // The result is cast before the null check, so a non-null view of the wrong class
            // raises ClassCastException here.
            ImageView logo = (ImageView) b_2.a(rootView, id);

            if (logo == null) {
                break missingId;
            }

            id = Ids.mainHeader;

            LinearLayout headerLayout = (LinearLayout) b_2.a(rootView, id);

            if (headerLayout == null) {
                break missingId;
            }

            id = Ids.mainTitle;

            TextView titleText = (TextView) b_2.a(rootView, id);

            if (titleText == null) {
                break missingId;
            }

            id = Ids.mainSubtitle;

            TextView subtitleText = (TextView) b_2.a(rootView, id);

            if (subtitleText == null) {
                break missingId;
            }

            id = Ids.mainToolbar;

            RelativeLayout toolbarLayout = (RelativeLayout) b_2.a(rootView, id);

            if (toolbarLayout == null) {
                break missingId;
            }

            id = Ids.mainIconOne;

            ImageView iconOne = (ImageView) b_2.a(rootView, id);

            if (iconOne == null) {
                break missingId;
            }

            id = Ids.mainFragmentContainer;

            // FragmentContainerView is cast like the others. This binding only holds the reference
            // and does no fragment handling itself.
            FragmentContainerView fragmentContainer = (FragmentContainerView) b_2.a(rootView, id);

            if (fragmentContainer == null) {
                break missingId;
            }

            id = Ids.mainIconTwo;

            ImageView iconTwo = (ImageView) b_2.a(rootView, id);

            if (iconTwo == null) {
                break missingId;
            }

            id = Ids.mainIconThree;

            ImageView iconThree = (ImageView) b_2.a(rootView, id);

            if (iconThree == null) {
                break missingId;
            }

            id = Ids.mainIconFour;

            ImageView iconFour = (ImageView) b_2.a(rootView, id);

            if (iconFour == null) {
                break missingId;
            }

            id = Ids.mainIconFive;

            ImageView iconFive = (ImageView) b_2.a(rootView, id);

            if (iconFive == null) {
                break missingId;
            }

            id = Ids.mainTabs;

            TabLayout tabs = (TabLayout) b_2.a(rootView, id);

            if (tabs == null) {
                break missingId;
            }

            id = Ids.mainBottomBar;

            ConstraintLayout bottomBar = (ConstraintLayout) b_2.a(rootView, id);

            if (bottomBar == null) {
                break missingId;
            }

            id = Ids.mainFooterTitle;

            TextView footerTitle = (TextView) b_2.a(rootView, id);

            if (footerTitle == null) {
                break missingId;
            }

            id = Ids.mainFooterSubtitle;

            TextView footerSubtitle = (TextView) b_2.a(rootView, id);

            if (footerSubtitle == null) {
                break missingId;
            }

            id = Ids.mainPager;

            // Last lookup: the pager id is reached only when all fifteen views before it were
            // found.
            ViewPager2 pager = (ViewPager2) b_2.a(rootView, id);

            if (pager == null) {
                break missingId;
            }

            // Arguments follow the constructor order exactly. Swapping two of the same type, such
            // as the icons, would still compile but bind the wrong views.
            return new MainScreenBinding((ConstraintLayout) rootView, logo, headerLayout,
                    titleText, subtitleText, toolbarLayout, iconOne, fragmentContainer, iconTwo,
                    iconThree, iconFour, iconFive, tabs, bottomBar, footerTitle, footerSubtitle,
                    pager);
        }
        // Example: if iconThree is missing, id equals Ids.mainIconThree, the seven lookups after
        // it are skipped, and its full resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

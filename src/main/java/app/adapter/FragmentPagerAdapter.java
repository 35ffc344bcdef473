/*
 * Feeds a ViewPager2 one page per fragment in the given list, in list order, with the page count
 * taken from the list size.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public class FragmentPagerAdapter extends FragmentStateAdapter {
    public final ArrayList fragments;

    public FragmentPagerAdapter(ArrayList fragments, FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        this.fragments = fragments;
    }

    @Override
    public Fragment createFragment(int pos) {
        // Each list entry must be a Fragment.
        return (Fragment) fragments.get(pos);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}

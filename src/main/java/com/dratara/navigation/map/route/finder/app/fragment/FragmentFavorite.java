/*
 * Shows a tab strip linked to a ViewPager2 that holds a single favorites list page, with the tab
 * indicator drawn in the saved theme color. onViewCreated styles the indicator, sets the adapter,
 * then attaches a TabLayoutMediator that titles each tab from AppUtils.getContextStrings by
 * position. The adapter keeps the page it last created in listener. Selecting a tab records its
 * position and calls onDone on that page.
 */
package com.dratara.navigation.map.route.finder.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import ads.LoadCallback;

import app.binding.TabPagerBinding;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import favorite.FavoriteListFragment;

import androidx.core.content.ContextCompat;

import location.BaseFragment;

import app.util.AppUtils;

public class FragmentFavorite extends BaseFragment {

    public TabPagerBinding binding;
    public FavoritePagerAdapter pagerAdapter;
    public LoadCallback listener;
    public int selectedPosition;

    /**
     * With only one page, only position 0 is asked for, so only the first string of the list is
     * read.
     */
    private void setTabTitle(TabLayout.Tab tab, int position) {
        tab.setText(AppUtils.getContextStrings(requireActivity()).get(position));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = TabPagerBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    public class FavoritePagerAdapter extends FragmentStateAdapter {

        public FavoritePagerAdapter(@NonNull Fragment fragment) {
            super(fragment);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            FavoriteListFragment fragment = new FavoriteListFragment();
            // The pager creates pages only when it needs them, so listener stays null until the
            // page exists; the tab listener checks for that.
            listener = fragment;
            return fragment;
        }

        @Override
        public int getItemCount() {
            // One page means the mediator builds exactly one tab.
            return 1;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            float dp = getResources().getDisplayMetrics().density;
            // Converts 0.5 dp to pixels and truncates: density 2.0 gives 1 px, density 3.0 gives
            // 1.5 and so 1 px, and density 1.0 gives 0 px.
            binding.tab.setSelectedTabIndicatorHeight(((int) (0.5 * dp)));
            binding.tab.setSelectedTabIndicatorColor(ContextCompat.getColor(requireActivity(), AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).color));
            pagerAdapter = new FavoritePagerAdapter(this);
            binding.viewPager.setAdapter(pagerAdapter);
        } catch (Exception ignored) {
        }

        try {
            // Runs after setAdapter, since the mediator needs the pager's adapter when it
            // attaches; if the first block failed, attach throws here and that is swallowed too.
            new TabLayoutMediator(binding.tab, binding.viewPager,
                    (tab, position) -> setTabTitle(tab, position)).attach();

        } catch (Exception ignored) {
        }

        binding.tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    selectedPosition = tab.getPosition();
                    if (listener != null) {
                        listener.onDone();
                    }
                } catch (Exception ignored) {
                }

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
    }

}

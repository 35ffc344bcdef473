/*
 * Hosts two tabs, Compass and Qibla Compass, in a ViewPager, with the tab indicator tinted from
 * the palette index stored in PreferenceStore. TabLayoutMediator names each tab from tabTitles by
 * its position. Non-null location updates from LocationViewModel are copied into the latitude and
 * longitude fields.
 */
package com.dratara.navigation.map.route.finder.app.game_activity;

import android.location.Location;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import app.adapter.FragmentPagerAdapter;

import app.binding.ActivityCompassTabLayoutBinding;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import model.LocationViewModel;

import app.util.PreferenceStore;

import app.util.AppUtils;

import java.util.ArrayList;

import app.ads.NativeAdActivity;

public class CompassTabLayoutActivity extends NativeAdActivity {


    /**
     * Both stay 0.0 until the first non-null location arrives.
     */
    public double latitude = 0.0;
    public double longitude = 0.0;
    public ActivityCompassTabLayoutBinding binding;
    /**
     * Indexed by tab position in configureTab. A position of 2 or more would be out of bounds.
     */
    public final String[] tabTitles = {"Compass", "Qibla Compass"};
    public PreferenceStore prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialize binding
        binding = ActivityCompassTabLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        prefs = new PreferenceStore(CompassTabLayoutActivity.this);

        // Tint the tab indicator with the selected theme color
        binding.tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(CompassTabLayoutActivity.this,
                AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).colorRes));

        LocationViewModel viewModel = new ViewModelProvider(this).get(LocationViewModel.class);
        viewModel.getLocation().observe(this, location -> {
            if (location != null) {
                storeLocation(location);
            }
        });

        // Set up the ViewPager adapter
        binding.viewPager.setAdapter(new FragmentPagerAdapter(new ArrayList<>(), this));

        // Set up TabLayout with ViewPager using TabLayoutMediator
        new TabLayoutMediator(binding.tabLayout, binding.viewPager,
                (tab, position) -> configureTab(tab, position)
        ).attach();
    }


    // Store the latest location
    private void storeLocation(Location location) {
        if (location != null) {
            try {
                // Each update overwrites both fields, so only the latest location is kept.
                this.latitude = location.getLatitude();
                this.longitude = location.getLongitude();
            } catch (Exception e) {
                Toast.makeText(this, "" + e, Toast.LENGTH_SHORT).show();
            }
        }
    }


    private void configureTab(TabLayout.Tab tab, int position) {
        tab.setText(tabTitles[position]);
    }

    @Override
    public void goBack() {
        finish();
    }
}

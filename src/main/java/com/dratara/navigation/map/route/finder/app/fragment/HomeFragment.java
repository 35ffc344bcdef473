package com.dratara.navigation.map.route.finder.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.IconAdapter;

import app.ads.AdSize;
import app.ads.NativeAdFragment;

import ads.AdManager;
import app.R;

import app.binding.ToolbarListBinding;

import com.dratara.navigation.map.route.finder.app.BottomNavigationActivity;
import com.dratara.navigation.map.route.finder.app.game_activity.ClockActivity_Game;
import com.dratara.navigation.map.route.finder.app.game_activity.CompassActivity;
import com.dratara.navigation.map.route.finder.app.game_activity.CountryInformationActivity_Game;
import com.dratara.navigation.map.route.finder.app.game_activity.DriveRouterGame_Game;
import com.dratara.navigation.map.route.finder.app.game_activity.LanguagesActivity;
import com.dratara.navigation.map.route.finder.app.game_activity.LiveTrafficMapActivity_Game;
import com.dratara.navigation.map.route.finder.app.game_activity.MyLocationActivity;
import com.dratara.navigation.map.route.finder.app.game_activity.NearByPlacesActivity_Game;
import com.dratara.navigation.map.route.finder.app.game_activity.RouteFinderActivity_Game;
import com.dratara.navigation.map.route.finder.app.game_activity.ShareLocationActivity_Game;
import com.dratara.navigation.map.route.finder.app.game_activity.StreetViewActivity_Game;
import com.dratara.navigation.map.route.finder.app.game_activity.VoiceNavigationActivity_Game;
import com.dratara.navigation.map.route.finder.app.game_activity.WeatherActivity;

import app.result.contract.c_2;

import f.b_2;

import g0.a_2;

import app.interstitial.InterstitialCallback;

import model.IconItem;

import network.NetworkUtils;

import app.util.PreferenceStore;

import app.util.AppUtils;
import app.util.DateFormatter;

public class HomeFragment extends NativeAdFragment implements IconAdapter.OnItemClickListener {

    public ToolbarListBinding binding;
    public b_2 context;
    /**
     * A value of -1 means nothing has been tapped yet, and openSelectedItem then does nothing.
     */
    public int selectedItemPosition = -1;
    /**
     * Registered at field initialisation because registerForActivityResult must be called before
     * the fragment is started.
     */
    public final ActivityResultLauncher<Intent> languageLauncher = registerForActivityResult(
            new c_2(),
            result -> onLanguageResult((ActivityResult) result)
    );

    private void onLanguageResult(ActivityResult result) {
        // The main screen is restarted only on RESULT_OK. FLAG_ACTIVITY_CLEAR_TOP finishes any
        // activities above an existing BottomNavigationActivity instance in the task.
        if (result.getResultCode() == Activity.RESULT_OK) {
            startActivity(new Intent(context, BottomNavigationActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ToolbarListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // prefs is created before the toolbar colour is read from "ColorPos", which defaults to
        // index 0.
        prefs = new PreferenceStore(z1());
        binding.toolbar.setBackgroundColor(a_2.c(z1(), AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).color));
        binding.iconImage.setOnClickListener(this::onLanguageClick);
        loadNativeAd();
        RecyclerView recyclerView = view.findViewById(R.id.icon_list);
        recyclerView.bringToFront();
        IconAdapter adapter = new IconAdapter(r(), AppUtils.getSettingItems());
        adapter.setClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(final View view, int position, IconItem item) {
        // The position is stored before any ad is shown, so the ad-closed callback can open the
        // item that was tapped.
        selectedItemPosition = position;
        if (item.showAd) {
            showInterstitialThenOpen();
        } else {
            openSelectedItem();
        }
    }

    public static void openSelectedActivity(HomeFragment fragment) {
        fragment.openSelectedItem();
    }

    public final void openSelectedItem() {
        if (selectedItemPosition != -1) {
            // Cases 0 to 11 must match the order of AppUtils.getSettingItems(). Any other position
            // is ignored.
            switch (selectedItemPosition) {
                case 0:
                    DateFormatter.logScreen(x(), "RouteFinderActivity_Game");
                    startActivity(new Intent(x(), RouteFinderActivity_Game.class));
                    break;
                case 1:
                    DateFormatter.logScreen(x(), "StreetViewActivity_Game");
                    startActivity(new Intent(x(), StreetViewActivity_Game.class));
                    break;
                case 2:
                    DateFormatter.logScreen(x(), "NearByPlacesActivity_Game");
                    startActivity(new Intent(x(), NearByPlacesActivity_Game.class));
                    break;
                case 3:
                    DateFormatter.logScreen(x(), "LiveTrafficMapActivity_Game");
                    startActivity(new Intent(x(), LiveTrafficMapActivity_Game.class));
                    break;
                case 4:
                    DateFormatter.logScreen(x(), "VoiceNavigationActivity_Game");
                    startActivity(new Intent(x(), VoiceNavigationActivity_Game.class));
                    break;
                case 5:
                    DateFormatter.logScreen(x(), "DriveRouterGame_Game");
                    startActivity(new Intent(x(), DriveRouterGame_Game.class));
                    break;
                case 6:
                    DateFormatter.logScreen(x(), "CountryInformationActivity_Game");
                    startActivity(new Intent(x(), CountryInformationActivity_Game.class));
                    break;
                case 7:
                    DateFormatter.logScreen(x(), "ClockActivity_Game");
                    startActivity(new Intent(x(), ClockActivity_Game.class));
                    break;
                case 8:
                    DateFormatter.logScreen(x(), "ShareLocationActivity_Game");
                    startActivity(new Intent(x(), ShareLocationActivity_Game.class));
                    break;
                case 9:
                    // The weather screen needs a connection. When offline, a toast is shown and
                    // the method returns without logging or opening anything.
                    if (!NetworkUtils.isOnline(z1())) {
                        Toast.makeText(context, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        DateFormatter.logScreen(x(), "WeatherActivity");
                        startActivity(new Intent(x(), WeatherActivity.class));
                    }
                    break;
                case 10:
                    DateFormatter.logScreen(x(), "CompassActivity");
                    startActivity(new Intent(x(), CompassActivity.class));
                    break;
                case 11:
                    DateFormatter.logScreen(x(), "MyLocation");
                    startActivity(new Intent(x(), MyLocationActivity.class));
                    break;
                default:
                    break;
            }
        }
    }

    public final void showInterstitialThenOpen() {
        showInterstitial(
                activity,
                "Home_Click",
                AdManager.INSTANCE.getMainInterEnabled(),
                new InterstitialCallback() {
                    @Override
                    public void onAdStarting() {
                        // No-op
                    }

                    @Override
                    public void onAdClosed() {
                        // The item opens only after the ad is closed. onAdStarting does nothing.
                        openSelectedActivity(HomeFragment.this);
                    }
                },
                "MAIN_INTER_KEY",
                -1L
        );
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // context is set only once, from r() cast to b_2. The language result and the offline
        // toast both use it.
        if (this.context == null) {
            this.context = (b_2) r();
        }
    }

    private void onLanguageClick(View view) {
        languageLauncher.launch(new Intent(context, LanguagesActivity.class).putExtra("isFromSplash", false));
    }

    public final void loadNativeAd() {
        loadAd(
                "HOME_NATIVE_KEY",
                AdManager.INSTANCE.getHomeNativeEnabled(),
                binding.container,
                false,
                AdSize.SMALL_BOTTOM_CTA,
                "Home"
        );
    }

}

/*
 * Shows a grid of feature tiles from AppUtils.getSettingItems() under a toolbar in the saved
 * color, with a native ad in the header. A tap stores the reported value in selectedItemPosition.
 * Tiles flagged showAd first show an interstitial and open the feature from its onAdClosed
 * callback; other tiles open at once. openSelectedItem logs the screen name and then maps the
 * stored value to an activity. The toolbar icon starts LanguagesActivity for a result, and
 * RESULT_OK restarts BottomNavigationActivity. onAttach captures the host activity in context for
 * the language intent and the offline toast.
 */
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

import androidx.activity.result.contract.ActivityResultContracts;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.content.ContextCompat;

import app.interstitial.InterstitialCallback;

import model.HomeTile;

import network.NetworkUtils;

import app.util.PreferenceStore;

import app.util.AppUtils;
import app.util.DateFormatter;

public class HomeFragment extends NativeAdFragment implements IconAdapter.OnItemClickListener {

    public ToolbarListBinding binding;
    public AppCompatActivity context;
    public int selectedItemPosition = -1;
    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the fragment is created.
     */
    public final ActivityResultLauncher<Intent> languageLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> onLanguageResult(result)
    );

    private void onLanguageResult(ActivityResult result) {
        // Any other result code, including a cancelled language screen, leaves the current screen
        // as it is.
        if (result.getResultCode() == Activity.RESULT_OK) {
            // CLEAR_TOP finishes any activities above an existing BottomNavigationActivity in the
            // task instead of adding another copy above them.
            startActivity(new Intent(context, BottomNavigationActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in a field because onViewCreated and loadNativeAd read its views after this
        // returns.
        binding = ToolbarListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prefs = new PreferenceStore(requireActivity());
        // Same color lookup as the settings screen: the saved index, or 0 when none is stored.
        binding.toolbarPremiumFeatures.setBackgroundColor(ContextCompat.getColor(requireActivity(), AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).color));
        binding.iconGroupItem.setOnClickListener(this::onLanguageClick);
        loadNativeAd();
        RecyclerView recyclerView = view.findViewById(R.id.icon_list);
        // Raises the list above its siblings in the parent's drawing order so overlapping views do
        // not cover it.
        recyclerView.bringToFront();
        IconAdapter adapter = new IconAdapter(getActivity(), AppUtils.getSettingItems());
        // This fragment receives the tile taps through onItemClick.
        adapter.setClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(final View view, int position, HomeTile item) {
        // Kept in a field because, with an ad, the feature opens later from the ad's close
        // callback; a second tap before then replaces the value.
        selectedItemPosition = position;
        // Whether an ad comes first is decided per tile by the item's showAd flag, not by this
        // fragment.
        if (item.showAd) {
            showInterstitialThenOpen();
        } else {
            openSelectedItem();
        }
    }

    /**
     * Static bridge that the anonymous interstitial callback uses to reach openSelectedItem.
     */
    public static void openSelectedActivity(HomeFragment fragment) {
        fragment.openSelectedItem();
    }

    public final void openSelectedItem() {
        // -1 means no tile has been tapped yet, so nothing opens.
        if (selectedItemPosition != -1) {
            // Cases 0 to 11 are the item ids of AppUtils.getSettingItems() (IconAdapter passes the
            // id). Any other value is ignored.
            switch (selectedItemPosition) {
                case 0:
                    // Each case logs the screen name through DateFormatter.logScreen before
                    // starting the activity.
                    DateFormatter.logScreen(getContext(), "RouteFinderActivity_Game");
                    startActivity(new Intent(getContext(), RouteFinderActivity_Game.class));
                    break;
                case 1:
                    DateFormatter.logScreen(getContext(), "StreetViewActivity_Game");
                    startActivity(new Intent(getContext(), StreetViewActivity_Game.class));
                    break;
                case 2:
                    DateFormatter.logScreen(getContext(), "NearByPlacesActivity_Game");
                    startActivity(new Intent(getContext(), NearByPlacesActivity_Game.class));
                    break;
                case 3:
                    DateFormatter.logScreen(getContext(), "LiveTrafficMapActivity_Game");
                    startActivity(new Intent(getContext(), LiveTrafficMapActivity_Game.class));
                    break;
                case 4:
                    DateFormatter.logScreen(getContext(), "VoiceNavigationActivity_Game");
                    startActivity(new Intent(getContext(), VoiceNavigationActivity_Game.class));
                    break;
                case 5:
                    DateFormatter.logScreen(getContext(), "DriveRouterGame_Game");
                    startActivity(new Intent(getContext(), DriveRouterGame_Game.class));
                    break;
                case 6:
                    DateFormatter.logScreen(getContext(), "CountryInformationActivity_Game");
                    startActivity(new Intent(getContext(), CountryInformationActivity_Game.class));
                    break;
                case 7:
                    DateFormatter.logScreen(getContext(), "ClockActivity_Game");
                    startActivity(new Intent(getContext(), ClockActivity_Game.class));
                    break;
                case 8:
                    DateFormatter.logScreen(getContext(), "ShareLocationActivity_Game");
                    startActivity(new Intent(getContext(), ShareLocationActivity_Game.class));
                    break;
                case 9:
                    // When offline, shows a toast and returns without logging or starting
                    // WeatherActivity.
                    if (!NetworkUtils.isNetworkAvailable(requireActivity())) {
                        // The toast uses the captured context field, while the network check uses
                        // requireActivity().
                        Toast.makeText(context, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        DateFormatter.logScreen(getContext(), "WeatherActivity");
                        startActivity(new Intent(getContext(), WeatherActivity.class));
                    }
                    break;
                case 10:
                    DateFormatter.logScreen(getContext(), "CompassActivity");
                    startActivity(new Intent(getContext(), CompassActivity.class));
                    break;
                case 11:
                    DateFormatter.logScreen(getContext(), "MyLocation");
                    startActivity(new Intent(getContext(), MyLocationActivity.class));
                    break;
                default:
                    break;
            }
        }
    }

    public final void showInterstitialThenOpen() {
        // The tile opens only when onAdClosed runs; onAdStarting does nothing, so the selection
        // waits in selectedItemPosition until then.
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
                        // Opens whatever selectedItemPosition holds at the moment the ad closes.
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
        // context is set only once, from getActivity() cast to AppCompatActivity. The language
        // result and the offline toast both use it.
        if (this.context == null) {
            this.context = (AppCompatActivity) getActivity();
        }
    }

    private void onLanguageClick(View view) {
        // isFromSplash is sent as false; the result comes back through languageLauncher to
        // onLanguageResult.
        languageLauncher.launch(new Intent(context, LanguagesActivity.class).putExtra("isFromSplash", false));
    }

    public final void loadNativeAd() {
        // The native ad goes into binding.header, with the home slot's enable flag from AdManager.
        loadAd(
                "HOME_NATIVE_KEY",
                AdManager.INSTANCE.getHomeNativeEnabled(),
                binding.header,
                false,
                AdSize.SMALL_BOTTOM_CTA,
                "Home"
        );
    }

}

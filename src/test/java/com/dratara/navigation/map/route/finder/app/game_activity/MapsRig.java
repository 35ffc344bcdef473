package com.dratara.navigation.map.route.finder.app.game_activity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.speech.RecognizerIntent;

import androidx.recyclerview.widget.RecyclerView;

import com.dratara.navigation.map.route.finder.app.AppRun;
import com.dratara.navigation.map.route.finder.app.BottomNavigationActivity;
import com.dratara.navigation.map.route.finder.app.R;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Test helpers for the map screens: the Home tiles, location fixes, the speech recognizer and Maps app. */
final class MapsRig {
    private MapsRig() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static LocationManager locationManager() {
        return (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
    }

    static void grantLocation() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The device's location switch (a setting, so every LocationManager sees it). */
    static void locationOn(boolean on) {
        shadowOf(locationManager()).setLocationEnabled(on);
    }

    static Location location(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /** A GPS fix, as the device reports it. */
    static void fix(double lat, double lng) {
        ShadowLooper.idleMainLooper();
        shadowOf(locationManager()).simulateLocation(location(lat, lng));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Opens the main window and taps the Home tile with this id, as a user does; returns the screen it opens. */
    static Activity openTile(int id) {
        Activity main = AppRun.start(new Intent(app(), BottomNavigationActivity.class));
        RecyclerView tiles = main.findViewById(R.id.icon_list);
        // AppUtils.getSettingItems lists id 11 first, then ids 0 to 10.
        tiles.getChildAt(id == 11 ? 0 : id + 1).performClick();
        return AppRun.follow(main, 2);
    }

    /** Makes a speech recognizer available. */
    static void recognizer() {
        ComponentName name = new ComponentName("com.example.speech", "com.example.speech.Recognize");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(name);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(name, new IntentFilter(RecognizerIntent.ACTION_RECOGNIZE_SPEECH));
    }

    /** Installs the Maps app with an activity for ACTION_VIEW of this scheme. */
    static void mapsApp(String scheme) {
        ComponentName name = new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(name);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(name, filter);
    }

    /** The recognizer's answer to the last recognition request of this screen. */
    static void speak(Activity activity, String words) {
        Intent request = shadowOf(activity).getNextStartedActivity();
        java.util.ArrayList<String> results = new java.util.ArrayList<>();
        results.add(words);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, results));
    }

    /** Runs the main looper until the condition holds, 10 s at most (work on other threads posts back to it). */
    static void await(BooleanSupplier condition) {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        ShadowLooper.idleMainLooper();
    }
}

/*
 * Static helpers that put the app and its surroundings into the state a screen test needs, working
 * through Robolectric shadows of the application, LocationManager, ConnectivityManager and the
 * started-activity queues. openTile drives the real Home screen to reach a feature. The location,
 * Maps, recognizer and network helpers set up the outside world before or after a screen starts.
 * All of them change shared application state, so a test sees whatever an earlier call in the same
 * test left behind.
 */
package com.dratara.navigation.map.route.finder.app.game_activity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.speech.RecognizerIntent;

import androidx.recyclerview.widget.RecyclerView;

import com.dratara.navigation.map.route.finder.app.AppRun;
import com.dratara.navigation.map.route.finder.app.MainWindow;
import com.dratara.navigation.map.route.finder.app.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.util.AppUtils;
import model.HomeTile;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Test support for the screens the Home tiles open: the tiles, location permission, switch and fixes, the Maps app,
 * a speech recognizer and its answers, the network.
 */
public final class HomeTileTestSupport {
    public static final String MAPS = "com.google.android.apps.maps";

    private HomeTileTestSupport() {
    }

    /** Starts the app from the launcher, taps the Home tile with this item id as a user does and returns the screen it opens. */
    public static Activity openTile(int id) {
        Activity main = MainWindow.launch();
        RecyclerView tiles = main.findViewById(R.id.icon_list);
        // Tiles are matched by position against AppUtils.getSettingItems(), so the adapter is
        // expected to show those items in that same order.
        List<?> items = AppUtils.getSettingItems();
        for (int i = 0; i < items.size(); i++) {
            // Every item whose id matches is clicked; if none matches, nothing on the Home screen
            // is tapped.
            if (((HomeTile) items.get(i)).id == id) {
                tiles.scrollToPosition(i);
                // Idling lays out the scrolled list, so the view holder for position i exists
                // before it is clicked.
                ShadowLooper.idleMainLooper();
                tiles.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        return AppRun.follow(main, 3);
    }

    public static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    public static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The device's location switch (a setting, so every LocationManager sees it). */
    public static void locationOn(boolean on) {
        shadowOf(locationManager()).setLocationEnabled(on);
    }

    /** A GPS location at the place, taken now. */
    public static Location location(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Accuracy, wall time and elapsed realtime are all filled in, so the fix carries every
        // field a complete Location has and reads as taken now.
        location.setAccuracy(5f);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    /** Feeds a GPS fix as the device reports it (permission must be granted before the screen starts). */
    public static void fix(double latitude, double longitude) {
        // The screens ask for one fix a second at most, so the clock moves on first.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        shadowOf(locationManager()).simulateLocation(location(latitude, longitude));
        // Idling again lets the location callbacks posted to the main looper run before the caller
        // checks the screen.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Installs a Maps app that views http, geo, Street View and navigation URIs. */
    public static void installMaps() throws PackageManager.NameNotFoundException {
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // These are the schemes the tests send to Maps: web links, geo map searches, Street View
        // and navigation.
        for (String scheme : new String[] {"http", "geo", "google.streetview", "google.navigation"}) {
            filter.addDataScheme(scheme);
        }
        MainWindow.installApp(MAPS, filter);
    }

    public static void installSpeechRecognizer() throws PackageManager.NameNotFoundException {
        MainWindow.installApp("com.google.android.googlequicksearchbox",
                new IntentFilter(RecognizerIntent.ACTION_RECOGNIZE_SPEECH));
    }

    /** Answers the voice request the screen started last with the phrase, as a speech recognizer does. */
    public static void speak(Activity screen, String phrase) {
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).getNextStartedActivity(); // the same request, also listed among the started activities
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Collections.singletonList(phrase)));
        // receiveResult passes RESULT_OK, with the phrase as the only entry of EXTRA_RESULTS, to
        // the screen's result handling for that request.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, result);
    }

    public static void offline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the active network info is set to null, so code that reads getActiveNetworkInfo()
        // sees no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }
}

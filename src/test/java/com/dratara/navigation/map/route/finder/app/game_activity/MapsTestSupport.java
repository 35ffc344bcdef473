package com.dratara.navigation.map.route.finder.app.game_activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.speech.RecognizerIntent;

import androidx.recyclerview.widget.RecyclerView;

import com.dratara.navigation.map.route.finder.app.AppRun;
import com.dratara.navigation.map.route.finder.app.MainWindow;
import com.dratara.navigation.map.route.finder.app.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

/** Test support for the map screens: the Maps app, a speech recognizer, the network and fed geocoder answers. */
public final class MapsTestSupport {
    public static final String MAPS = "com.google.android.apps.maps";

    private MapsTestSupport() {
    }

    /** Starts the app from the launcher, taps the Home tile at the position and returns the screen it opens. */
    public static Activity openFromHome(int tilePosition) {
        Activity main = MainWindow.launch();
        RecyclerView tiles = main.findViewById(R.id.icon_list);
        tiles.findViewHolderForAdapterPosition(tilePosition).itemView.performClick();
        return AppRun.follow(main, 3);
    }

    /** Installs a Maps app that views http, geo, Street View and navigation URIs. */
    public static void installMaps() throws Exception {
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        for (String scheme : new String[] {"http", "geo", "google.streetview", "google.navigation"}) {
            filter.addDataScheme(scheme);
        }
        MainWindow.installApp(MAPS, filter);
    }

    public static void installSpeechRecognizer() throws Exception {
        MainWindow.installApp("com.google.android.googlequicksearchbox",
                new IntentFilter(RecognizerIntent.ACTION_RECOGNIZE_SPEECH));
    }

    public static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Answers a voice request the screen started with the given phrase. */
    public static void speak(Activity screen, String phrase) {
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Collections.singletonList(phrase)));
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, result);
    }

    public static void idle() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Lets background work (list filters, list diffs, image loads) finish and the main looper run until done. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        idle();
    }

    /** Geocoder backend for tests: answers forward lookups from PLACES, or fails when FAILING. */
    @Implements(Geocoder.class)
    public static class FedGeocoder {
        public static final Map<String, Address> PLACES = new HashMap<>();
        public static boolean failing;

        public static void reset() {
            PLACES.clear();
            failing = false;
        }

        public static void put(String name, double lat, double lng) {
            Address address = new Address(Locale.US);
            address.setLatitude(lat);
            address.setLongitude(lng);
            PLACES.put(name, address);
        }

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected void getFromLocationName(String name, int max, double lowerLeftLatitude, double lowerLeftLongitude,
                double upperRightLatitude, double upperRightLongitude, Geocoder.GeocodeListener listener) {
            if (failing) {
                listener.onError("service not available");
                return;
            }
            List<Address> found = new ArrayList<>();
            if (PLACES.containsKey(name)) {
                found.add(PLACES.get(name));
            }
            listener.onGeocode(found);
        }
    }
}

/*
 * Robolectric tests for ShareLocationActivity_Game, with FakeGeocoder as the shadow geocoder and
 * HomeTileTestSupport granting permission, switching location and feeding fixes. A fix puts a
 * marker on the map, and the screen then starts AddressService. runAddressService runs that
 * service by hand so its address reaches addressView, and the share button sends that address as
 * plain text with the coordinates. Other tests cover the map-type and traffic buttons, and updates
 * resuming after the background or the location-settings dialog. They also cover spoken search, a
 * fix that arrives before the map is ready, and sharing before any fix.
 */
package com.dratara.navigation.map.route.finder.app.game_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import com.dratara.navigation.map.route.finder.app.MainWindow;
import com.dratara.navigation.map.route.finder.app.game_service.AddressService;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import core.ViewIds;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FakeGeocoder.class)
public class ShareLocationActivityTest {
    @Before
    public void setUp() {
        // FakeGeocoder keeps static state (the found list and the noList flag), so it is reset
        // before each test. Location is granted and switched on so that setup receives fixes.
        FakeGeocoder.reset();
        HomeTileTestSupport.grantLocation();
        HomeTileTestSupport.locationOn(true);
    }

    /** Runs the address lookup the screen asked for, as the system runs the service. */
    private static void runAddressService() {
        // getNextStartedService takes the request the screen queued. The class check fails the
        // test if the screen started some other service first.
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AddressService.class.getName(), request.getComponent().getClassName());
        // handleIntent runs the lookup synchronously on this thread, and idling the looper
        // afterwards delivers any result posted back to the screen.
        Robolectric.buildIntentService(AddressService.class, request).create().handleIntent();
        ShadowLooper.idleMainLooper();
    }

    private static ActivityController<ShareLocationActivity_Game> build() {
        // The Intent HomeFragment starts for tile 8.
        return Robolectric.buildActivity(ShareLocationActivity_Game.class, new Intent(RuntimeEnvironment.getApplication(), ShareLocationActivity_Game.class));
    }

    @Test
    public void tileShowsTheAddressOfTheFixAndSharesIt() {
        // The screen is opened through home tile 8. The geocoder result is queued before the fix,
        // so the service finds it when it runs.
        ShareLocationActivity_Game screen = (ShareLocationActivity_Game) HomeTileTestSupport.openTile(8);
        FakeGeocoder.found.add(FakeGeocoder.address("10 Downing Street", 51.5034, -0.1276));
        HomeTileTestSupport.fix(51.5034, -0.1276);
        // The marker sits at the fix before the address service has run at all.
        assertEquals(new LatLng(51.5034, -0.1276), screen.mapController.getMarkers().get(0).getPosition());
        runAddressService();
        assertEquals("10 Downing Street", screen.addressView.getText().toString());

        screen.findViewById(ViewIds.shareButton).performClick();
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The expected share text has the address line, then the latitude and longitude lines,
        // then the app-link lines.
        assertEquals("10 Downing Street\nLatitude : 51.5034\nLongitude : -0.1276\nApp Link\n"
                + "https://play.google.com/store/apps/details?id=com.dratara.navigation.map.route.finder.app",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void modeButtonsSetTheMapAndTrafficTogglesFromOn() {
        ShareLocationActivity_Game screen = build().setup().get();
        GoogleMap map = screen.mapController;
        screen.findViewById(ViewIds.satelliteButton).performClick();
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.getMapType());
        screen.findViewById(ViewIds.terrainButton).performClick();
        assertEquals(GoogleMap.MAP_TYPE_TERRAIN, map.getMapType());
        // "Normal" is the screen's starting view, the hybrid map the first fix also sets.
        screen.findViewById(ViewIds.normalButton).performClick();
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.getMapType());

        // Each click flips traffic: the first turns it on, the second turns it off again.
        screen.findViewById(ViewIds.trafficButton).performClick();
        assertTrue(map.isTrafficEnabled());
        screen.findViewById(ViewIds.trafficButton).performClick();
        assertFalse(map.isTrafficEnabled());
    }

    @Test
    public void updatesResumeAfterTheBackgroundAndAfterTheLocationSettings() {
        ActivityController<ShareLocationActivity_Game> controller = build().setup();
        ShareLocationActivity_Game screen = controller.get();
        // Going to the background and back must register for updates again, so the fix delivered
        // after resume still reaches currentLocation.
        controller.pause().stop();
        controller.restart().start().resume();
        HomeTileTestSupport.fix(1, 2);
        assertEquals(1.0, screen.currentLocation.getLatitude(), 0);

        // With location off, a fresh screen shows an AlertDialog and its positive button is
        // pressed. Location is then switched on while the screen is stopped, as if it were changed
        // in the settings, and the resume must pick up updates.
        HomeTileTestSupport.locationOn(false);
        controller = build().setup();
        screen = controller.get();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        controller.pause().stop();
        HomeTileTestSupport.locationOn(true);
        controller.restart().start().resume();
        HomeTileTestSupport.fix(3, 4);
        assertEquals(3.0, screen.currentLocation.getLatitude(), 0);
        // The fix after resuming updates both currentLocation and the single marker.
        assertEquals(new LatLng(3, 4), screen.mapController.getMarkers().get(0).getPosition());
    }

    @Test
    public void spokenPlaceIsGeocodedAndItsAddressShownAndShared() throws Exception {
        ShareLocationActivity_Game screen = build().setup().get();
        FakeGeocoder.found.add(FakeGeocoder.address("Louvre Museum", 48.861, 2.336));
        // The recognizer is installed before the voice icon is clicked so the click finds one, and
        // speak then delivers the phrase to the screen.
        HomeTileTestSupport.installSpeechRecognizer();
        screen.findViewById(ViewIds.voiceIcon).performClick();
        HomeTileTestSupport.speak(screen, "Louvre");
        // Geocoding the spoken phrase finishes asynchronously, so the test polls until addressView
        // has text.
        MainWindow.waitFor(() -> screen.addressView.getText().length() > 0);
        assertEquals("Louvre Museum", screen.addressView.getText().toString().trim());

        screen.findViewById(ViewIds.shareButton).performClick();
        Intent share = shadowOf(screen).getNextStartedActivity();
        // This text differs from the fix path: the place name carries a trailing space, and no
        // app-link lines follow the coordinates.
        assertEquals("Louvre Museum \nLatitude : 48.861\nLongitude : 2.336", share.getStringExtra(Intent.EXTRA_TEXT));

        // A geocoder with no list for the place gives no address.
        FakeGeocoder.noList = true;
        // With noList set, the geocoder returns no list, and getAddressFromLocation returns an
        // empty string instead of failing.
        assertEquals("", screen.getAddressFromLocation(48.861, 2.336));
    }

    @Test
    public void fixBeforeTheMapIsPlacedOnceTheMapIsReady() {
        // The controller runs create() only, so no map exists yet, and the location callback is
        // invoked directly with one fix.
        ShareLocationActivity_Game screen = build().create().get();
        screen.locationCallback.onLocationResult(LocationResult.create(Collections.singletonList(HomeTileTestSupport.location(5, 6))));
        // mapController is still null after the fix, so the screen must hold the fix until the map
        // arrives.
        assertNull(screen.mapController);
        // Idling delivers the map, and the held fix is then placed as a marker with the camera
        // centred on it.
        ShadowLooper.idleMainLooper();
        assertEquals(new LatLng(5, 6), screen.mapController.getMarkers().get(0).getPosition());
        assertEquals(new LatLng(5, 6), screen.mapController.getCameraPosition().target);
    }

    @Test
    public void shareWaitsForTheFirstFix() {
        ShareLocationActivity_Game screen = build().setup().get();
        screen.findViewById(ViewIds.shareButton).performClick();
        // Without a fix there is nothing to share, so no activity is started.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}

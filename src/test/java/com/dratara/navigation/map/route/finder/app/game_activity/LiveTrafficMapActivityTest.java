/*
 * Robolectric tests for the live traffic map screen, LiveTrafficMapActivity_Game, with
 * FakeGeocoder in place of the platform geocoder. Location fixes come through
 * HomeTileTestSupport.fix or straight through the screen's locationCallback, and each must move
 * one marker and the camera to that point. Tab clicks switch the GoogleMap type and which label is
 * white. Typed and spoken searches go to the geocoder off the main thread, so tests wait on the
 * progress view or on a toast rather than idling once. The location-off tests check the enable-GPS
 * dialog and the settings requests made from onStart and onResume.
 */
package com.dratara.navigation.map.route.finder.app.game_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.dratara.navigation.map.route.finder.app.MainWindow;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import java.util.Collections;

import ads.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FakeGeocoder.class)
public class LiveTrafficMapActivityTest {
    @Before
    public void setUp() {
        // FakeGeocoder keeps its answers and its failing flag in static state, so it is cleared
        // before every test. Permission is granted and location switched on as defaults that
        // single tests override.
        FakeGeocoder.reset();
        HomeTileTestSupport.grantLocation();
        HomeTileTestSupport.locationOn(true);
    }

    /**
     * Opens the screen the way the home window does; the cast fails if that tile leads to another
     * screen.
     */
    private static LiveTrafficMapActivity_Game open() {
        return (LiveTrafficMapActivity_Game) HomeTileTestSupport.openTile(3);
    }

    @Test
    public void tileFollowsTheFixAndBackFinishesAfterTheInterstitial() {
        LiveTrafficMapActivity_Game screen = open();
        // A fix at 48.85, 2.35 must put the first marker and the camera target exactly there. The
        // screen starts in hybrid mode with traffic shown.
        HomeTileTestSupport.fix(48.85, 2.35);
        GoogleMap map = screen.googleMap;
        assertEquals(new LatLng(48.85, 2.35), map.getMarkers().get(0).getPosition());
        assertEquals(new LatLng(48.85, 2.35), map.getCameraPosition().target);
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.getMapType());
        assertTrue(map.isTrafficEnabled());

        // Back does not finish at once; the finish only shows after the main looper runs the work
        // it posted.
        screen.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void fixBeforeTheMapIsPlacedOnceTheMapIsReady() {
        // Only create() runs, so the map fragment has not handed over its map yet.
        ActivityController<LiveTrafficMapActivity_Game> controller = Robolectric.buildActivity(LiveTrafficMapActivity_Game.class).create();
        LiveTrafficMapActivity_Game screen = controller.get();
        // A fix that arrives before the map exists is kept: googleMap is still null right after
        // it. Once the looper delivers the map, the kept fix gives one marker at 1, 2 and moves
        // the camera there.
        screen.locationCallback.onLocationResult(LocationResult.create(Collections.singletonList(HomeTileTestSupport.location(1, 2))));
        assertNull(screen.googleMap);
        ShadowLooper.idleMainLooper();
        assertEquals(1, screen.googleMap.getMarkers().size());
        assertEquals(new LatLng(1, 2), screen.googleMap.getCameraPosition().target);
    }

    @Test
    public void tabsSetTheMapAndShowTheSelectedTab() {
        LiveTrafficMapActivity_Game screen = open();
        HomeTileTestSupport.fix(1, 2);
        GoogleMap map = screen.googleMap;
        // The colour of a selected tab. Each tab click must give its own label this colour and
        // take it away from the tab selected before.
        int white = ContextCompat.getColor(screen, ads.ColorRes.tabSelected);

        screen.findViewById(R.id.terrain_layout).performClick();
        assertEquals(GoogleMap.MAP_TYPE_TERRAIN, map.getMapType());
        assertEquals(white, screen.terrainText.getCurrentTextColor());
        assertNotEquals(white, screen.hybridText.getCurrentTextColor());

        screen.findViewById(R.id.satellite_layout).performClick();
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.getMapType());
        assertEquals(white, screen.satelliteText.getCurrentTextColor());
        assertNotEquals(white, screen.terrainText.getCurrentTextColor());

        screen.findViewById(R.id.hybrid_layout).performClick();
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.getMapType());
        assertEquals(white, screen.hybridText.getCurrentTextColor());

        // The first fix turned traffic on: the first press turns it off, the next on again.
        screen.findViewById(R.id.traffic_layout).performClick();
        // Traffic is toggled apart from the map type, and its label is white after this press even
        // though traffic is now off.
        assertFalse(map.isTrafficEnabled());
        assertEquals(white, screen.trafficText.getCurrentTextColor());
        screen.findViewById(R.id.traffic_layout).performClick();
        assertTrue(map.isTrafficEnabled());
    }

    @Test
    public void locationOffAsksToEnableGpsAndOpensTheLocationSettings() {
        // Location is off before the screen opens, so the enable-GPS dialog comes up.
        HomeTileTestSupport.locationOn(false);
        LiveTrafficMapActivity_Game screen = open();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Each call removes one queued request, so the loop ends once the queue is empty.
        while (shadowOf(screen).getNextStartedActivityForResult() != null) {
            // The settings check of onStart/onResume asks for the same screen; only the button's request counts here.
        }
        // The positive button must then ask for the system location source settings screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent settings = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
    }

    @Test
    public void declinedLocationSettingsDialogIsNotReopenedOnResume() {
        HomeTileTestSupport.locationOn(false);
        // setup() runs through onResume with location off.
        ActivityController<LiveTrafficMapActivity_Game> controller = Robolectric.buildActivity(LiveTrafficMapActivity_Game.class).setup();
        LiveTrafficMapActivity_Game screen = controller.get();
        // The first queued request is kept as the prompt whose result is delivered later; the rest
        // are drained.
        Intent prompt = shadowOf(screen).getNextStartedActivityForResult().intent;
        while (shadowOf(screen).getNextStartedActivityForResult() != null) {
            // onStart and onResume each opened it.
        }
        // The screen is paused while the settings screen is on top, receives the cancelled result,
        // then resumes. After that decline, resuming must not ask again.
        controller.pause();
        shadowOf(screen).receiveResult(prompt, Activity.RESULT_CANCELED, null);
        controller.resume();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
    }

    @Test
    public void typedAndSpokenAddressesAreMarked() throws Exception {
        LiveTrafficMapActivity_Game screen = open();
        // One result is queued for the typed search, so the marker and camera must land on its
        // coordinates.
        FakeGeocoder.found.add(FakeGeocoder.address("Eiffel Tower", 48.858, 2.294));
        screen.searchEditText.setText("Eiffel Tower");
        screen.findViewById(R.id.search_button).performClick();
        // The progress view is visible while the lookup runs off the main thread, so waiting for
        // it to go means the result has been applied.
        MainWindow.waitFor(() -> screen.progressView.getVisibility() != android.view.View.VISIBLE);
        assertEquals(new LatLng(48.858, 2.294), screen.googleMap.getMarkers().get(0).getPosition());
        assertEquals(new LatLng(48.858, 2.294), screen.googleMap.getCameraPosition().target);

        // With a recognizer installed, the voice button starts recognition, and speak delivers
        // Louvre. That only fills the field; searching takes a separate click.
        HomeTileTestSupport.installSpeechRecognizer();
        screen.findViewById(R.id.voice_search_button).performClick();
        HomeTileTestSupport.speak(screen, "Louvre");
        assertEquals("Louvre", screen.searchEditText.getText().toString());
        // Replacing entry 0 keeps a single result. The wait is on the marker's latitude because
        // the progress view may already be hidden.
        FakeGeocoder.found.set(0, FakeGeocoder.address("Louvre", 48.861, 2.336));
        screen.findViewById(R.id.search_button).performClick();
        MainWindow.waitFor(() -> screen.googleMap.getMarkers().get(0).getPosition().latitude == 48.861);
        assertEquals(new LatLng(48.861, 2.336), screen.googleMap.getMarkers().get(0).getPosition());
    }

    @Test
    public void unknownAddressAndEmptySearchGiveTheirToasts() {
        LiveTrafficMapActivity_Game screen = open();
        // Nothing is queued for this text, so the lookup finds nothing and the not-found toast
        // appears.
        screen.searchEditText.setText("Nowhere at all");
        screen.findViewById(R.id.search_button).performClick();
        MainWindow.waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("Address not found", ShadowToast.getTextOfLatestToast());

        // A lookup that fails after a found address does not show that address again.
        FakeGeocoder.put("Louvre", 48.861, 2.336);
        screen.searchEditText.setText("Louvre");
        screen.findViewById(R.id.search_button).performClick();
        MainWindow.waitFor(() -> screen.progressView.getVisibility() != android.view.View.VISIBLE);
        // Toasts are cleared so the next wait sees only the failing lookup's toast. The field
        // still holds Louvre, so a marker there could only come from the earlier success.
        ShadowToast.reset();
        // The lookup now fails and must end in a toast. The flag is turned back off so the blank
        // search below is unaffected.
        FakeGeocoder.failing = true;
        screen.findViewById(R.id.search_button).performClick();
        MainWindow.waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("Address not found", ShadowToast.getTextOfLatestToast());
        FakeGeocoder.failing = false;

        // Whitespace alone counts as empty, so the screen asks for an address instead of
        // searching.
        screen.searchEditText.setText("  ");
        screen.findViewById(R.id.search_button).performClick();
        MainWindow.waitFor(() -> screen.progressView.getVisibility() != android.view.View.VISIBLE);
        assertTrue(ShadowToast.showedToast(screen.getString(R.string.please_enter_address)));
    }
}

/*
 * Robolectric tests for the route finder screen. Two place fields, typed or spoken, are geocoded
 * through FakeGeocoder, and the route is saved to HistoryDatabase. When the maps package is
 * installed, a driving directions URL is sent to it. Each test starts with a fresh database
 * singleton and fake entries for Paris and Lyon, and AsyncTask work runs on the calling thread, so
 * one search call completes the whole flow. An empty field, a missing recognizer, being offline,
 * or a failed or empty lookup must each show a toast and save nothing.
 */
package com.dratara.navigation.map.route.finder.app.game_activity;

import static com.dratara.navigation.map.route.finder.app.MainWindow.idle;
import static com.dratara.navigation.map.route.finder.app.game_activity.HomeTileTestSupport.MAPS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.widget.EditText;

import com.dratara.navigation.map.route.finder.app.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.history.HistoryDatabase;
import model.RouteHistoryItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FakeGeocoder.class)
public class RouteFinderActivityTest {
    /**
     * Built from the Paris and Lyon coordinates given in setUp, each point written as lat,lng.
     */
    private static final String DIRECTIONS = "http://maps.google.com/maps?f=d&saddr=48.85,2.35&daddr=45.75,4.85&travelmode=driving";

    @Before
    public void setUp() {
        // With the static instance cleared, getInstance opens a new database on this test's
        // application.
        HistoryDatabase.instance = null;
        FakeGeocoder.reset();
        FakeGeocoder.put("Paris", 48.85, 2.35);
        FakeGeocoder.put("Lyon", 45.75, 4.85);
        // Paused AsyncTasks run inline, so a search finishes within the click and the idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() {
        // The helper is closed and the singleton dropped so the next test does not reuse this
        // application's connection; the executor override is undone too.
        HistoryDatabase.getInstance(RuntimeEnvironment.getApplication()).helper.close();
        HistoryDatabase.instance = null;
        FakeGeocoder.reset();
        ShadowPausedAsyncTask.reset();
    }

    private static Activity open() {
        return Robolectric.buildActivity(RouteFinderActivity_Game.class,
                new Intent(RuntimeEnvironment.getApplication(), RouteFinderActivity_Game.class)).setup().get();
    }

    /**
     * Fills both fields, clicks search, then idles so the posted results are applied.
     */
    private static void search(Activity screen, String source, String dest) {
        ((EditText) screen.findViewById(R.id.source)).setText(source);
        ((EditText) screen.findViewById(R.id.dest)).setText(dest);
        screen.findViewById(R.id.btnsearch).performClick();
        idle();
    }

    private static List<RouteHistoryItem> routes() {
        return HistoryDatabase.getInstance(RuntimeEnvironment.getApplication()).getRoutes();
    }

    @Test
    public void typedRouteFromHomeTileIsSavedAndOpensDirectionsInMaps() throws Exception {
        HomeTileTestSupport.installMaps();
        Activity screen = HomeTileTestSupport.openTile(0);
        assertTrue(screen instanceof RouteFinderActivity_Game);

        // Spaces around the source are trimmed before the lookup and before saving, so the stored
        // name is Paris.
        search(screen, " Paris ", "Lyon");

        Intent maps = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        assertEquals(DIRECTIONS, maps.getDataString());
        assertEquals(MAPS, maps.getPackage());
        RouteHistoryItem row = routes().get(0);
        assertEquals("Paris", row.sourceName);
        assertEquals("Lyon", row.destName);
        assertEquals(45.75, row.destLat, 1e-9);
        // The stored time is today's date as dd-MM-yyyy, then a 12-hour time with AM or PM. A new
        // route is saved with status 0.
        String today = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date());
        assertTrue(row.dateTime, row.dateTime.matches(today + " \\d\\d:\\d\\d[AP]M"));
        assertEquals("0", row.status);
    }

    @Test
    public void spokenPlacesFillTheirFields() throws Exception {
        HomeTileTestSupport.installSpeechRecognizer();
        Activity screen = open();
        // With a recognizer installed, the mic starts ACTION_RECOGNIZE_SPEECH, and speak answers
        // that request with the given text.
        screen.findViewById(R.id.source_mic).performClick();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH,
                shadowOf(screen).peekNextStartedActivityForResult().intent.getAction());
        HomeTileTestSupport.speak(screen, "Paris");
        screen.findViewById(R.id.dest_mic).performClick();
        HomeTileTestSupport.speak(screen, "Lyon");

        assertEquals("Paris", ((EditText) screen.findViewById(R.id.source)).getText().toString());
        assertEquals("Lyon", ((EditText) screen.findViewById(R.id.dest)).getText().toString());
    }

    @Test
    public void missingInputRecognizerOrNetworkGivesItsToast() throws Exception {
        Activity screen = open();
        // A blank source is reported before the destination is checked.
        search(screen, " ", "Lyon");
        assertEquals(screen.getString(R.string.source_empty), ShadowToast.getTextOfLatestToast());
        search(screen, "Paris", "");
        assertEquals(screen.getString(R.string.dest_empty), ShadowToast.getTextOfLatestToast());
        // No recognizer is installed here, so the mic only shows its toast and starts nothing.
        screen.findViewById(R.id.dest_mic).performClick();
        assertEquals(screen.getString(R.string.speechdisable), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivityForResult());

        // Offline, the search stops at the network check; getRoutes gives null because no route
        // was saved.
        HomeTileTestSupport.offline();
        search(screen, "Paris", "Lyon");
        assertEquals(screen.getString(R.string.no_network), ShadowToast.getTextOfLatestToast());
        assertNull(routes());
    }

    @Test
    public void withoutMapsTheRouteIsOnlySaved() throws Exception {
        // Maps is not installed, so the route is saved but no intent is started.
        Activity screen = open();
        search(screen, "Paris", "Lyon");
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(1, routes().size());
    }

    @Test
    public void failedOrEmptyLookupNeitherSavesNorReusesThePreviousRoute() throws Exception {
        HomeTileTestSupport.installMaps();
        Activity screen = open();
        search(screen, "Paris", "Lyon");
        assertEquals(DIRECTIONS, shadowOf(screen).getNextStartedActivity().getDataString());

        // A failing lookup, and then a lookup where Atlantis has no entry, both give the not-found
        // toast. Neither may start maps with the earlier Paris to Lyon result or add a row.
        FakeGeocoder.failing = true;
        search(screen, "Rome", "Berlin");
        assertEquals("Address not found", ShadowToast.getTextOfLatestToast());
        FakeGeocoder.failing = false;
        ShadowToast.reset();
        search(screen, "Paris", "Atlantis");
        assertEquals("Address not found", ShadowToast.getTextOfLatestToast());

        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(1, routes().size());
    }
}

/*
 * Checks the destination search screen: a typed or spoken place starts navigation in the Maps app,
 * while an empty field, a missing speech recognizer or no network each give a toast instead. The
 * screen opens either from its Home tile or directly, and each started intent is taken off the
 * shadow's queue, so the next check sees only the next one.
 */
package com.dratara.navigation.map.route.finder.app.game_activity;

import static com.dratara.navigation.map.route.finder.app.game_activity.HomeTileTestSupport.MAPS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import ads.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DriveRouterGameTest {
    private static Activity open() {
        return Robolectric.buildActivity(DriveRouterGame_Game.class,
                new Intent(RuntimeEnvironment.getApplication(), DriveRouterGame_Game.class)).setup().get();
    }

    private static void assertNavigationTo(Activity screen, String place) {
        Intent maps = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        assertEquals("google.navigation:q=" + place, maps.getDataString());
        assertEquals(MAPS, maps.getPackage());
    }

    @Test
    public void typedDestinationFromHomeStartsNavigationInMaps() throws Exception {
        HomeTileTestSupport.installMaps();
        Activity screen = HomeTileTestSupport.openTile(5);
        assertTrue(screen instanceof DriveRouterGame_Game);
        ((EditText) screen.findViewById(R.id.searchInput)).setText(" Lyon ");
        screen.findViewById(R.id.btnSearch).performClick();
        // The spaced " Lyon " typed above must arrive trimmed, so the query is exactly q=Lyon.
        assertNavigationTo(screen, "Lyon");

        ((EditText) screen.findViewById(R.id.searchInput)).setText("5 Rue Lepic #4 & 6+7");
        screen.findViewById(R.id.btnSearch).performClick();
        // The whole address, "#4" included, must come back as the decoded scheme-specific part, so
        // the "#" has to be encoded rather than left to start a fragment.
        assertEquals("q=5 Rue Lepic #4 & 6+7", shadowOf(screen).getNextStartedActivity().getData().getSchemeSpecificPart());
    }

    @Test
    public void spokenDestinationStartsNavigation() throws Exception {
        HomeTileTestSupport.installMaps();
        HomeTileTestSupport.installSpeechRecognizer();
        Activity screen = open();
        screen.findViewById(R.id.googleSpeech).performClick();
        // The recognizer's answer only fills the search text; the search button still has to be
        // pressed to navigate.
        HomeTileTestSupport.speak(screen, "Paris");
        screen.findViewById(R.id.btnSearch).performClick();
        assertNavigationTo(screen, "Paris");
    }

    @Test
    public void emptyTextNoRecognizerOrNoNetworkGivesItsToast() throws Exception {
        HomeTileTestSupport.installMaps();
        Activity screen = open();
        screen.findViewById(R.id.btnSearch).performClick();
        assertEquals(screen.getString(R.string.enter_location), ShadowToast.getTextOfLatestToast());
        // No recognizer is installed in this test, so the voice button reports that speech is not
        // supported.
        screen.findViewById(R.id.googleSpeech).performClick();
        assertEquals(screen.getString(R.string.speech_not_supported), ShadowToast.getTextOfLatestToast());

        HomeTileTestSupport.offline();
        ((EditText) screen.findViewById(R.id.searchInput)).setText("Lyon");
        screen.findViewById(R.id.btnSearch).performClick();
        assertEquals("Please check your internet connection!", ShadowToast.getTextOfLatestToast());
        // Offline, the search stops at the toast and no Maps intent is started.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}

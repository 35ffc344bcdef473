/*
 * Opens VoiceNavigationActivity_Game from home tile 4, with location permission granted and
 * location switched on before each test. A location fix must place the first marker and centre the
 * camera on it. A spoken place must start a navigation intent for the Maps package. The other
 * tests leave out the recognizer or the Maps app and check that nothing starts.
 */
package com.dratara.navigation.map.route.finder.app.game_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VoiceNavigationActivityTest {
    @Before
    public void setUp() {
        HomeTileTestSupport.grantLocation();
        HomeTileTestSupport.locationOn(true);
    }

    @Test
    public void tileShowsThePositionAndASpokenPlaceOpensNavigationInMaps() throws Exception {
        VoiceNavigationActivity_Game screen = (VoiceNavigationActivity_Game) HomeTileTestSupport.openTile(4);
        // The fix at 51.5, -0.12 arrives after the screen is open, so the marker and camera must
        // follow a later location update.
        HomeTileTestSupport.fix(51.5, -0.12);
        GoogleMap map = screen.googleMap;
        assertEquals(new LatLng(51.5, -0.12), map.getMarkers().get(0).getPosition());
        assertEquals(new LatLng(51.5, -0.12), map.getCameraPosition().target);

        // The recognizer and Maps are installed only after the screen opened, and the mic click
        // must still find them.
        HomeTileTestSupport.installSpeechRecognizer();
        HomeTileTestSupport.installMaps();
        screen.findViewById(R.id.lottieVoice).performClick();
        HomeTileTestSupport.speak(screen, "Big Ben");
        Intent navigation = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, navigation.getAction());
        // The space in "Big Ben" is percent-encoded as %20 in the navigation query.
        assertEquals(Uri.parse("google.navigation:q=Big%20Ben"), navigation.getData());
        assertEquals("com.google.android.apps.maps", navigation.getPackage());

        screen.onBackPressed();
        // Idling after back lets queued work run before isFinishing is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutRecognizerTheMicGivesItsToast() {
        VoiceNavigationActivity_Game screen = (VoiceNavigationActivity_Game) HomeTileTestSupport.openTile(4);
        screen.findViewById(R.id.lottieVoice).performClick();
        assertEquals(screen.getString(R.string.no_speech_support), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void withoutTheMapsAppNothingIsOpened() throws Exception {
        VoiceNavigationActivity_Game screen = (VoiceNavigationActivity_Game) HomeTileTestSupport.openTile(4);
        // Here the recognizer is present but Maps is not, so the spoken place ends without any
        // started activity.
        HomeTileTestSupport.installSpeechRecognizer();
        screen.findViewById(R.id.lottieVoice).performClick();
        HomeTileTestSupport.speak(screen, "Big Ben");
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}

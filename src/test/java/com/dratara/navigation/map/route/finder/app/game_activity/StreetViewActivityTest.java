/*
 * Drives StreetViewActivity_Game under Robolectric with a tall "h2000dp" screen qualifier and the
 * FakeGeocoder shadow. It checks the place grid, filtering by name, the geocoded search, and the
 * toast shown for each failure. The helpers open the screen directly, read tile titles and images
 * by adapter position from the placesRecycler grid, and run a search that returns once a new toast
 * appears or an activity start is queued. FakeGeocoder's static state is reset before and after
 * every test, so entries put by one test never reach another.
 */
package com.dratara.navigation.map.route.finder.app.game_activity;

import static com.dratara.navigation.map.route.finder.app.game_activity.HomeTileTestSupport.MAPS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import com.dratara.navigation.map.route.finder.app.MainWindow;

import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp", shadows = FakeGeocoder.class)
public class StreetViewActivityTest {
    @Before
    @After
    public void resetGeocoder() {
        FakeGeocoder.reset();
    }

    /**
     * Builds the activity from an explicit intent and runs it through setup (create, start,
     * resume). It then hands control to MainWindow.idle before returning the screen.
     */
    private static StreetViewActivity_Game open() {
        StreetViewActivity_Game screen = Robolectric.buildActivity(StreetViewActivity_Game.class,
                new Intent(RuntimeEnvironment.getApplication(), StreetViewActivity_Game.class)).setup().get();
        MainWindow.idle();
        return screen;
    }

    private static RecyclerView grid(Activity screen) {
        return screen.findViewById(R.id.placesRecycler);
    }

    /**
     * Returns null when no holder is bound at that position. A caller polling inside waitFor then
     * gets a mismatch instead of a NullPointerException.
     */
    private static String title(Activity screen, int position) {
        RecyclerView.ViewHolder tile = grid(screen).findViewHolderForAdapterPosition(position);
        return tile == null ? null : ((TextView) tile.itemView.findViewById(R.id.title_text)).getText().toString();
    }

    /**
     * Unlike title, this dereferences the holder directly, so it throws if no holder is bound at
     * that position.
     */
    private static ImageView image(RecyclerView grid, int position) {
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.image_view);
    }

    /**
     * Records the toast count first, so the wait ends on a toast shown by this search and not an
     * earlier one. peekNextStartedActivity leaves any started intent queued for the test to take.
     */
    private static void search(Activity screen, String text) {
        int toasts = ShadowToast.shownToastCount();
        ((EditText) screen.findViewById(R.id.searchField)).setText(text);
        screen.findViewById(R.id.searchButton).performClick();
        MainWindow.waitFor(() -> ShadowToast.shownToastCount() > toasts || shadowOf(screen).peekNextStartedActivity() != null);
    }

    @Test
    public void presetTileFromHomeOpensStreetViewInMaps() throws Exception {
        HomeTileTestSupport.installMaps();
        Activity screen = HomeTileTestSupport.openTile(1);
        RecyclerView grid = grid(screen);
        // Waits on the drawable of the last tile, position 29, before checking all 30 tiles.
        MainWindow.waitFor(() -> image(grid, 29).getDrawable() != null);

        assertEquals(30, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Collecting the titles in a set proves the 30 tiles are distinct, because a duplicate
        // name would leave fewer than 30 entries.
        Set<String> names = new HashSet<>();
        for (int i = 0; i < 30; i++) {
            names.add(title(screen, i));
            assertNotNull(image(grid, i).getDrawable());
        }
        assertEquals(30, names.size());
        assertEquals(screen.getString(R.string.str_aruba), title(screen, 0));

        // Tapping item_layout of tile 0 must start a VIEW intent with a street-view URI for that
        // tile's coordinates, aimed at the Maps package.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_layout).performClick();
        Intent maps = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        assertEquals("google.streetview:cbll=12.3694569,-69.1540003", maps.getDataString());
        assertEquals(MAPS, maps.getPackage());
    }

    @Test
    public void typedOrSpokenTextFiltersByName() throws Exception {
        HomeTileTestSupport.installSpeechRecognizer();
        Activity screen = open();
        ((EditText) screen.findViewById(R.id.searchField)).setText("JAK");
        // The upper-case "JAK" still matches "Jakarta", so the filter ignores case. The wait
        // covers filtering that completes after setText returns.
        MainWindow.waitFor(() -> "Jakarta".equals(title(screen, 0)));
        assertEquals(1, grid(screen).getAdapter().getItemCount());
        assertEquals("Jakarta", title(screen, 0));

        screen.findViewById(R.id.voiceButton).performClick();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH,
                shadowOf(screen).peekNextStartedActivityForResult().intent.getAction());
        // The spoken lower-case "perth" replaces the typed filter and still matches "Perth",
        // leaving one tile.
        HomeTileTestSupport.speak(screen, "perth");
        MainWindow.waitFor(() -> "Perth".equals(title(screen, 0)));
        assertEquals(1, grid(screen).getAdapter().getItemCount());
        assertEquals("Perth", title(screen, 0));
    }

    @Test
    public void searchButtonOpensStreetViewAtTheGeocodedAddress() throws Exception {
        HomeTileTestSupport.installMaps();
        FakeGeocoder.put("Eiffel Tower", 48.8584, 2.2945);
        Activity screen = open();
        // Text padded with spaces must still match the "Eiffel Tower" entry, and the geocoder
        // lookup must run on a thread other than the main looper's.
        search(screen, " Eiffel Tower ");
        assertNotSame(Looper.getMainLooper().getThread(), FakeGeocoder.lookupThread);

        Intent maps = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        // The searched point's URI carries a cbp parameter after the coordinates, which the preset
        // tile's URI does not.
        assertEquals("google.streetview:cbll=48.8584,2.2945&cbp=0,30,0,0,-15", maps.getDataString());
        assertEquals(MAPS, maps.getPackage());
    }

    @Test
    public void eachFailedSearchOrTapGivesItsToast() throws Exception {
        FakeGeocoder.put("Eiffel Tower", 48.8584, 2.2945);
        Activity screen = open();
        // Maps is never installed in this test, so tapping a preset tile shows the not-available
        // toast instead of starting an intent.
        grid(screen).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_layout).performClick();
        assertEquals("Street View is Not Available...", ShadowToast.getTextOfLatestToast());
        search(screen, "Atlantis");
        assertEquals("Address not found", ShadowToast.getTextOfLatestToast());
        // A query of a single space is treated as no name at all, which gives a different toast
        // from an unknown place.
        search(screen, " ");
        assertEquals("Not available place name", ShadowToast.getTextOfLatestToast());
        // Clears the earlier toasts, so the next assertion can only see a toast raised by the
        // Eiffel Tower search.
        ShadowToast.reset();
        search(screen, "Eiffel Tower");
        // The address is found, but without Maps installed the search still ends in the
        // not-available toast.
        assertEquals("Street View is Not Available...", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.voiceButton).performClick();
        // With no speech recognizer installed, the voice button shows str_no_voice_out instead of
        // starting recognition.
        assertEquals(screen.getString(R.string.str_no_voice_out), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // After HomeTileTestSupport.offline, the same search and the voice button each give their
        // own connection toast.
        HomeTileTestSupport.offline();
        search(screen, "Eiffel Tower");
        assertEquals("Check Your Internet Connection and Try Again", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.voiceButton).performClick();
        assertEquals("Please check your internet connection!", ShadowToast.getTextOfLatestToast());
    }
}

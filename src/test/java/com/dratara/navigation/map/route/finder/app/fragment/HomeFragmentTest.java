/*
 * Tests the home tab of the main window. It covers the twelve tiles and the screen each opens, the
 * tile that waits for an interstitial behind a loading dialog, and the offline weather tile. It
 * also covers the language switch from the toolbar icon. chooseLanguage saves the for-result
 * intent the toolbar tap started in the request field. The language tests then hand the language
 * screen's result code back to the main window with receiveResult. restoreLanguage resets the
 * language selection, the date formatter's code and the JVM default Locale after each test,
 * because these are static and a switch would leak into later tests.
 */
package com.dratara.navigation.map.route.finder.app.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratara.navigation.map.route.finder.app.AppRun;
import com.dratara.navigation.map.route.finder.app.BottomNavigationActivity;
import com.dratara.navigation.map.route.finder.app.MainWindow;
import com.dratara.navigation.map.route.finder.app.R;
import com.dratara.navigation.map.route.finder.app.game_activity.HomeTileTestSupport;
import com.dratara.navigation.map.route.finder.app.game_activity.LanguagesActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.language.LanguageSelection;
import app.util.DateFormatter;
import app.util.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Captured when the test instance is built, before any test changes the default, so
     * restoreLanguage can put it back.
     */
    private final Locale locale = Locale.getDefault();
    /**
     * Set by chooseLanguage and read afterwards by the language tests.
     */
    private ShadowActivity.IntentForResult request;

    @After
    public void restoreLanguage() {
        DateFormatter.languageCode = "en";
        LanguageSelection.setSelectedLanguage("en");
        Locale.setDefault(locale);
    }

    private static View tile(Activity main, int position) {
        RecyclerView tiles = main.findViewById(R.id.icon_list);
        // Scrolls first because RecyclerView binds only positions in view, so later tiles have no
        // holder until scrolled to.
        tiles.scrollToPosition(position);
        MainWindow.idle();
        return tiles.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String opened() {
        // The short class name is relative to the app package, hence the leading-dot names
        // compared below.
        return MainWindow.nextStarted().getComponent().getShortClassName();
    }

    @Test
    public void twelveTilesShowTitleAndIconAndOpenTheirScreens() {
        // Titles and screens are parallel lists in adapter order: index i of each belongs to the
        // tile at position i.
        List<String> titles = Arrays.asList("My Location", "Route Finder", "Street View", "Nearby Places",
                "Live Traffic", "Voice Navigation", "Drive Route", "Country Info", "World Clock", "Share Location",
                "Weather", "Compass");
        List<String> screens = Arrays.asList("MyLocationActivity", "RouteFinderActivity_Game",
                "StreetViewActivity_Game", "NearByPlacesActivity_Game", "LiveTrafficMapActivity_Game",
                "VoiceNavigationActivity_Game", "DriveRouterGame_Game", "CountryInformationActivity_Game",
                "ClockActivity_Game", "ShareLocationActivity_Game", "WeatherActivity", "CompassActivity");
        Activity main = MainWindow.launch();
        assertEquals(12, ((RecyclerView) main.findViewById(R.id.icon_list)).getAdapter().getItemCount());
        for (int i = 0; i < 12; i++) {
            View tile = tile(main, i);
            assertEquals(titles.get(i), ((TextView) tile.findViewById(R.id.titleView)).getText().toString());
            // A non-null drawable proves an icon was bound, not which icon.
            assertNotNull(((ImageView) tile.findViewById(R.id.iconView)).getDrawable());
            tile.performClick();
            MainWindow.idle();
            // Each tap's intent is taken off the queue here, so the next tile starts with the
            // queue empty.
            assertEquals(".game_activity." + screens.get(i), opened());
        }
    }

    @Test
    public void adTileOpensOnlyAfterTheInterstitialClosesOthersAtOnce() {
        Activity main = MainWindow.launch();
        // Position 4 opens its screen at once, with no dialog.
        tile(main, 4).performClick();
        assertEquals(".game_activity.LiveTrafficMapActivity_Game", opened());
        // Position 1 goes through the interstitial: the tap shows a loading dialog and starts
        // nothing yet.
        tile(main, 1).performClick();
        assertNull(MainWindow.nextStarted());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // Idling lets the ad answer arrive. The dialog closes, and only then does the screen
        // start.
        MainWindow.idle();
        assertFalse(loading.isShowing());
        assertEquals(".game_activity.RouteFinderActivity_Game", opened());
    }

    @Test
    public void weatherTileOfflineShowsToastAndOpensNothing() {
        Activity main = MainWindow.launch();
        HomeTileTestSupport.offline();
        // Position 10 is Weather in the title order above.
        tile(main, 10).performClick();
        MainWindow.idle();
        // The exact English text, which holds while the language is en.
        assertEquals("Please check your internet connection!", ShadowToast.getTextOfLatestToast());
        assertNull(MainWindow.nextStarted());
    }

    /** Toolbar icon, a new language, Done: the main window comes back in it, favourites tab title included. */
    @Test
    public void newLanguageBringsMainWindowBackInIt() {
        Activity main = MainWindow.launch();
        MainWindow.tab(main, R.id.favoriteFragment);
        // The English title, taken before the switch so it can be compared with the German one
        // after it.
        assertEquals("Routes", favouritesTabTitle(main));
        MainWindow.tab(main, R.id.homeFragment);
        LanguagesActivity languages = chooseLanguage(main, "Deutsch");
        // Done finishes the language screen. Robolectric does not route its result back on its
        // own, so the test delivers it by hand below.
        languages.binding.btnDone.performClick();
        assertTrue(languages.isFinishing());
        shadowOf(main).receiveResult(request.intent, shadowOf(languages).getResultCode(), null);
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        // The main window answers the result by starting itself again with
        // FLAG_ACTIVITY_CLEAR_TOP. peek leaves the intent queued for follow to use.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        Activity again = AppRun.follow(main, 1);
        assertTrue(again instanceof BottomNavigationActivity);
        assertNotSame(main, again);
        // The new window's configuration carries de, which shows the locale was applied and not
        // only stored.
        assertEquals("de", again.getResources().getConfiguration().getLocales().get(0).getLanguage());
        MainWindow.tab(again, R.id.favoriteFragment);
        assertEquals("Routen", favouritesTabTitle(again));
        assertEquals("de", new PreferenceStore(again).getLanguageCode());
    }

    @Test
    public void languageScreenLeftWithBackKeepsMainWindowAndLanguage() {
        Activity main = MainWindow.launch();
        LanguagesActivity languages = chooseLanguage(main, "Deutsch");
        // Back instead of Done: the row was tapped, but the choice must not be saved.
        languages.onBackPressed();
        assertTrue(languages.isFinishing());
        shadowOf(main).receiveResult(request.intent, shadowOf(languages).getResultCode(), null);
        // This result starts no new window.
        assertNull(MainWindow.nextStarted());
        assertEquals("en", new PreferenceStore(main).getLanguageCode());
    }

    /** Taps the toolbar icon and, on the language screen it asks for, the row of this language. */
    private LanguagesActivity chooseLanguage(Activity main, String name) {
        // The tap uses startActivityForResult, and the saved request lets the test return the
        // result to main.
        main.findViewById(R.id.icon_group_item).performClick();
        request = shadowOf(main).getNextStartedActivityForResult();
        LanguagesActivity languages = (LanguagesActivity) AppRun.follow(main, 1);
        RecyclerView rows = languages.binding.rvLanguages;
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            MainWindow.idle();
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            // Every row whose texts contain the name is tapped, because the loop does not stop at
            // the first match.
            if (AppRun.visibleTexts(row).contains(name)) {
                row.performClick();
            }
        }
        return languages;
    }

    private static String favouritesTabTitle(Activity main) {
        FragmentFavorite favourites = MainWindow.shown(main);
        // The first TabLayout tab of the favourites fragment holds the localized title.
        return favourites.binding.tab.getTabAt(0).getText().toString();
    }
}

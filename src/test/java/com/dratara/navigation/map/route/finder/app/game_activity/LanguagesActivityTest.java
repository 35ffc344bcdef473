/*
 * Robolectric tests for the language picker. They drive LanguagesActivity through its binding and
 * adapter rows, then check what PreferenceStore holds and which strings the next
 * BottomNavigationActivity shows. Two ways in are covered. On the first-run path reached through
 * AppRun.launch, the back arrow is hidden and both Done and back lead on to the main window. When
 * the main window opens the picker for a result, back only cancels and Done makes the main window
 * start again.
 */
package com.dratara.navigation.map.route.finder.app.game_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.dratara.navigation.map.route.finder.app.AppRun;
import com.dratara.navigation.map.route.finder.app.BottomNavigationActivity;
import com.dratara.navigation.map.route.finder.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import app.adapter.LanguageAdapter;
import app.util.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class LanguagesActivityTest {
    /**
     * Robolectric gives each test a new application, so these preferences begin at their defaults:
     * code en and first-time still set.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final PreferenceStore prefs = new PreferenceStore(app);

    /**
     * Returns the holder bound at that adapter position, or null if the row is not laid out yet.
     * That is why callers idle the looper after the list changes.
     */
    private static LanguageAdapter.LanguageViewHolder row(LanguagesActivity screen, int position) {
        return (LanguageAdapter.LanguageViewHolder) screen.binding.rvLanguages.findViewHolderForAdapterPosition(position);
    }

    /** The list differ runs off the main thread: waits until the shown list has the count. */
    private static int shownCount(LanguagesActivity screen, int expected) throws InterruptedException {
        // Polls at most 250 times with 20 ms sleeps, about 5 seconds, and idles the main looper
        // each round so the differ's posted result gets applied. It returns whatever count is
        // shown at the end, so a timeout shows up in the caller's assertEquals as a wrong count.
        for (int i = 0; i < 250 && screen.getLanguagesAdapter().getItemCount() != expected; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return screen.getLanguagesAdapter().getItemCount();
    }

    private static List<String> texts(Activity activity) {
        return AppRun.visibleTexts(activity.getWindow().getDecorView());
    }

    @Test
    public void firstRunChoiceIsStoredAndTheMainWindowShowsInIt() {
        // Launched through the app's start path, so this is the first-run picker: 17 languages, no
        // back arrow, and row 0 checked as the current language.
        LanguagesActivity screen = (LanguagesActivity) AppRun.launch(15);
        assertEquals(17, screen.getLanguagesAdapter().getItemCount());
        assertEquals(View.GONE, screen.binding.ivBack.getVisibility());
        // Each of the first four rows must have an icon drawable set.
        for (int i = 0; i < 4; i++) {
            assertNotNull(row(screen, i).binding.iconView.getDrawable());
        }
        assertEquals("Deutsch", row(screen, 3).binding.nameView.getText().toString());
        assertTrue(row(screen, 0).binding.checkBox.isChecked());

        // A click moves the single check mark. Idling lets the adapter rebind rows 0 and 3 before
        // their boxes are read.
        row(screen, 3).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(row(screen, 3).binding.checkBox.isChecked());
        assertFalse(row(screen, 0).binding.checkBox.isChecked());

        // Done stores de and clears the first-time flag. The main window reached afterwards must
        // show German strings, which proves the locale was applied and not only saved.
        screen.binding.btnDone.performClick();
        Activity main = AppRun.follow(screen, 5);
        assertTrue(main instanceof BottomNavigationActivity);
        assertEquals("de", prefs.getLanguageCode());
        assertFalse(prefs.isFirstTime());
        List<String> shown = texts(main);
        assertTrue(shown.toString(), shown.contains("Einstellungen") && shown.contains("Routenplaner"));
    }

    @Test
    public void searchFiltersByNameIgnoringCase() throws Exception {
        // Built directly rather than through launch, because only search and selection are tested
        // here.
        LanguagesActivity screen = Robolectric.buildActivity(LanguagesActivity.class).setup().get();
        // The upper-case query still finds Deutsch, so matching ignores case. The differ works off
        // the main thread, hence shownCount rather than a single idle.
        screen.binding.etSearch.setText("DEU");
        assertEquals(1, shownCount(screen, 1));
        assertEquals("Deutsch", row(screen, 0).binding.nameView.getText().toString());
        // In the filtered list row 0 is Deutsch, not the first language of the full list.
        row(screen, 0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(row(screen, 0).binding.checkBox.isChecked());
        // "an" matches inside names, leaving Français and Italiano in the full list's order.
        screen.binding.etSearch.setText("an");
        assertEquals(2, shownCount(screen, 2));
        assertEquals("Français", row(screen, 0).binding.nameView.getText().toString());
        assertEquals("Italiano", row(screen, 1).binding.nameView.getText().toString());
        // An empty query brings back all 17 rows.
        screen.binding.etSearch.setText("");
        assertEquals(17, shownCount(screen, 17));
    }

    @Test
    public void backFromTheSplashFlowGoesOnToTheMainWindowWithoutStoringTheChoice() {
        LanguagesActivity screen = (LanguagesActivity) AppRun.launch(15);
        // Row 4 is picked but never confirmed. Back must still clear the first-time flag and move
        // on, while leaving the stored code at en.
        row(screen, 4).itemView.performClick();
        screen.onBackPressed();
        Activity main = AppRun.follow(screen, 5);
        assertTrue(main instanceof BottomNavigationActivity);
        assertFalse(prefs.isFirstTime());
        assertEquals("en", prefs.getLanguageCode());
        assertTrue(texts(main).contains("Settings"));
    }

    @Test
    public void fromHomeDoneRestartsTheMainWindowInTheChoiceAndBackOnlyCloses() {
        // With first run already done, launch returns the main window, and the picker is opened
        // from there.
        prefs.setFirstTime(false);
        Activity main = AppRun.launch(15);

        main.findViewById(R.id.icon_group_item).performClick();
        // The click asks for the picker for a result. The intent is captured and started by hand,
        // and the application's queue is cleared so later getNextStartedActivity checks see only
        // what follows.
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(app).clearNextStartedActivities();
        LanguagesActivity screen = (LanguagesActivity) AppRun.start(asked);
        // Opened this way, the back arrow is shown.
        assertEquals(View.VISIBLE, screen.binding.ivBack.getVisibility());
        // Back only cancels: the screen finishes with RESULT_CANCELED, and passing that result to
        // the main window starts nothing.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        shadowOf(main).receiveResult(asked, shadowOf(screen).getResultCode(), null);
        assertNull(shadowOf(app).getNextStartedActivity());

        // A second picker from the same request. Choosing row 4 and Done saves es and returns a
        // result that makes the main window start a new instance of itself in Spanish.
        screen = (LanguagesActivity) AppRun.start(asked);
        row(screen, 4).itemView.performClick();
        screen.binding.btnDone.performClick();
        assertTrue(screen.isFinishing());
        assertEquals("es", prefs.getLanguageCode());
        shadowOf(main).receiveResult(asked, shadowOf(screen).getResultCode(), null);
        Activity restarted = AppRun.follow(main, 5);
        assertTrue(restarted instanceof BottomNavigationActivity && restarted != main);
        assertTrue(texts(restarted).contains("Ajustes"));
    }
}

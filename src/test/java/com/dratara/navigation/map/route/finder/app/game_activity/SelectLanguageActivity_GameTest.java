/*
 * Robolectric tests for SelectLanguageActivity_Game. Each test starts the screen through AppRun or
 * an ActivityController and lets the main looper run its queued work. It then clicks views and
 * checks toasts, stored preferences and the next started activity. Terms acceptance is read back
 * through a fresh PreferenceStore, so it passes only if the screen wrote the value to the app's
 * preferences. The language test keeps one controller, so controller.get() after the selection
 * returns the recreated instance.
 */
package com.dratara.navigation.map.route.finder.app.game_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.dratara.navigation.map.route.finder.app.AppRun;
import com.dratara.navigation.map.route.finder.app.MySplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.R;
import app.util.DateFormatter;
import app.util.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class SelectLanguageActivity_GameTest {
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final TestRule language = AppRun.restoresLanguage();

    /**
     * Idling the main looper after the start runs work the screen posted during startup, such as
     * the redirect when terms are already accepted, before any check looks at the result.
     */
    private Activity start() {
        Activity activity = AppRun.start(new Intent(app, SelectLanguageActivity_Game.class));
        ShadowLooper.idleMainLooper();
        return activity;
    }

    // Continue warns until the terms are ticked, then stores them and opens the splash.
    @Test
    public void continueNeedsAcceptedTermsThenOpensSplash() {
        Activity activity = start();
        activity.findViewById(R.id.tvContinue).performClick();
        assertEquals(activity.getString(R.string.terms_warning), ShadowToast.getTextOfLatestToast());
        // No activity has been started, so the warning blocks navigation instead of appearing
        // alongside it.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(new PreferenceStore(app).isTermsAccepted());

        ((CheckBox) activity.findViewById(R.id.termsCheckbox)).setChecked(true);
        activity.findViewById(R.id.tvContinue).performClick();
        ShadowLooper.idleMainLooper();
        // The count is still one: the second click, with the box ticked, shows no warning of its
        // own.
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(new PreferenceStore(app).isTermsAccepted());
        assertEquals(MySplashActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void acceptedTermsGoStraightToSplash() {
        // Terms are stored before the start, so the screen must redirect during startup with no
        // click at all.
        new PreferenceStore(app).setTermsAccepted(true);
        Activity activity = start();
        assertEquals(MySplashActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void languageSpinnerStoresPositionAndRecreatesInLanguage() {
        ActivityController<SelectLanguageActivity_Game> controller = Robolectric.buildActivity(
                SelectLanguageActivity_Game.class, new Intent(app, SelectLanguageActivity_Game.class)).setup();
        ShadowLooper.idleMainLooper();
        SelectLanguageActivity_Game first = controller.get();
        Spinner spinner = first.findViewById(R.id.spinnerLanguage);
        // The spinner has one entry per DateFormatter.langName element, so index 4 used below must
        // exist in that array.
        assertEquals(DateFormatter.langName.length, spinner.getAdapter().getCount());
        spinner.setSelection(4);
        ShadowLooper.idleMainLooper();

        assertEquals(4, new PreferenceStore(app).getLanguagePosition());
        SelectLanguageActivity_Game second = controller.get();
        // controller.get() now returns a different object, which shows that the selection
        // recreated the activity instead of updating it in place.
        assertTrue(first != second);
        // Position 4 gives the "es" locale in the recreated activity's configuration, and the new
        // spinner restores the stored position.
        assertEquals("es", second.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(4, ((Spinner) second.findViewById(R.id.spinnerLanguage)).getSelectedItemPosition());
    }
}

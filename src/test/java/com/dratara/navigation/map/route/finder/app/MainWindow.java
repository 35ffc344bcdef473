/*
 * Drives the app's main window from Robolectric tests. launch clears the first-run flag in
 * PreferenceStore before handing over to AppRun, so the launcher path ends on the
 * bottom-navigation window instead of the language screen. tab, settingsRow and openFromSettings
 * click views in that window and then run the main looper, so the work each click posts has
 * finished before the caller inspects anything. shown reads the current destination fragment, and
 * waitFor covers work that finishes off the main thread. installApp and nextStarted use
 * Robolectric's package manager and its queue of started intents, so a test registers handlers
 * before tapping and then reads what the tap launched.
 */
package com.dratara.navigation.map.route.finder.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.util.PreferenceStore;

/** Test helper: the main window as a returning user reaches it, its tabs and settings rows, other apps. */
public final class MainWindow {
    private MainWindow() {
    }

    /** Starts the app from the launcher (first run already done) and returns the main window. */
    public static Activity launch() {
        // This must run before the launch, because the splash picks the language screen or the
        // main window from this flag, as MySplashActivityTest shows.
        new PreferenceStore(RuntimeEnvironment.getApplication()).setFirstTime(false);
        return AppRun.launch(3);
    }

    public static void idle() {
        // Advances the main looper's clock by one second and runs every task due by then, so
        // delayed posts up to a second after a click also fire.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /**
     * Lets the main looper and background threads (list filters and diffs, lookups, image loads) run until the
     * condition holds, 10 s at most, and checks that it holds.
     */
    public static void waitFor(BooleanSupplier condition) {
        // At most 1000 rounds, each with 10 ms of looper time plus 10 ms of real sleep. The sleep
        // lets real background threads progress, and the looper step delivers the results they
        // post back. A condition that is already true skips the loop entirely.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag rather than dropping it, and the loop goes on to its
                // next round.
                Thread.currentThread().interrupt();
            }
        }
        // A last drain of everything already queued, so the assertion also sees results posted
        // during the final round.
        ShadowLooper.idleMainLooper();
        // Fails the test when all rounds ran out with the condition still false.
        assertTrue(condition.getAsBoolean());
    }

    /** Taps a bottom navigation item (R.id.homeFragment, favoriteFragment, settingsFragment). */
    public static void tab(Activity main, int itemId) {
        // idle afterwards lets the navigation transaction complete before the caller reads the
        // shown fragment.
        main.findViewById(itemId).performClick();
        idle();
    }

    /** The fragment the main window shows now (HomeFragment, FragmentFavorite or FragmentSettings). */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T shown(Activity main) {
        // R.id.holder contains the navigation host, and its child manager's primary navigation
        // fragment is the destination on screen. The cast to T is unchecked, so a wrong expected
        // type fails only at the caller's assignment.
        Fragment host = ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.holder);
        return (T) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Opens the Settings tab and taps the menu row with this title. */
    public static void settingsRow(Activity main, int titleRes) {
        tab(main, R.id.settingsFragment);
        RecyclerView menu = main.findViewById(R.id.rv_native_benefits);
        String title = main.getString(titleRes);
        // Goes row by row because a RecyclerView binds only the rows in view. Without
        // scrollToPosition and idle, findViewHolderForAdapterPosition would return null for rows
        // off screen.
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            menu.scrollToPosition(i);
            idle();
            View row = menu.findViewHolderForAdapterPosition(i).itemView;
            // Compares the localized title with every visible text in the row, and the first
            // matching row is clicked.
            if (AppRun.visibleTexts(row).contains(title)) {
                row.performClick();
                idle();
                return;
            }
        }
        // Reached only when no row showed the title.
        throw new AssertionError("no settings row " + title);
    }

    /** Taps a settings row that opens a screen of the app and returns that screen. */
    public static Activity openFromSettings(Activity main, int titleRes) {
        settingsRow(main, titleRes);
        return AppRun.follow(main, 1);
    }

    /** Installs another app with an activity that handles the filter (store, browser, Maps, mail). */
    public static void installApp(String packageName, IntentFilter filter) throws PackageManager.NameNotFoundException {
        Application application = RuntimeEnvironment.getApplication();
        // Each installed package gets exactly one activity, named as the package plus .Main.
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        // startActivity resolves implicit intents only against filters with CATEGORY_DEFAULT, so
        // this category is needed for the app to find the handler. The caller's filter object is
        // changed in place.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // Calling installApp twice with one package registers the activity once but adds the
        // filter a second time.
        shadowOf(application.getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(application.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    /** The next Intent the app started, whatever its target. */
    public static Intent nextStarted() {
        // Takes the oldest intent still queued off Robolectric's record of started activities, or
        // returns null when none is left. Each call consumes one intent.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}

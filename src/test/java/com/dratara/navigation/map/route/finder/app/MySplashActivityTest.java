/*
 * Tests the launcher path through MySplashActivity. They check which screen follows it depending
 * on the first-run flag, that its image shows and loads, that remote-config defaults are copied
 * into the static AdFlags fields, and that each splash starts its next screen only once. Several
 * tests take intents off Robolectric's started-activity queue one at a time. They idle the main
 * looper so the splash's posted work runs.
 */
package com.dratara.navigation.map.route.finder.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.dratara.navigation.map.route.finder.app.fragment.HomeFragment;
import com.dratara.navigation.map.route.finder.app.game_activity.LanguagesActivity;
import com.dratara.navigation.map.route.finder.app.game_constant.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import ads.ViewIds;
import app.util.PreferenceStore;
import flags.AdFlags;

@RunWith(RobolectricTestRunner.class)
public class MySplashActivityTest {
    /**
     * The Application that Robolectric built from the manifest; the first test casts it to MyApp.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private Intent launcher() {
        // The manifest's launcher intent, so the splash starts exactly as it does from the home
        // screen.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    @Test
    public void firstRunOpensLanguageScreenLaterRunsTheMainWindowWithHome() {
        MyApp myApp = (MyApp) app;
        assertNotNull(myApp.mAppOpenManager);
        assertNotNull(myApp.mySharedPreference);

        // The first-run flag is still at its default here, so the launch ends on the language
        // screen.
        assertTrue(AppRun.launch(15) instanceof LanguagesActivity);

        // A later run, here in the same process as the first one.
        new PreferenceStore(app).setFirstTime(false);
        Activity main = AppRun.launch(15);
        assertTrue(main instanceof BottomNavigationActivity);
        // Two levels down: the activity's primary navigation fragment is the host, and the primary
        // fragment of its child manager is the home destination.
        HomeFragment home = (HomeFragment) ((FragmentActivity) main).getSupportFragmentManager()
                .getPrimaryNavigationFragment().getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(home.isResumed());
        // Checks that a home tile title is actually on screen, not merely bound.
        assertTrue(AppRun.visibleTexts(main.getWindow().getDecorView()).contains("Street View"));
    }

    @Test
    public void splashShowsItsImageAndTheNoFillInterstitialEndsItBeforeTheTimeout() throws Exception {
        Activity splash = AppRun.start(launcher());
        ImageView image = splash.findViewById(ViewIds.SPLASH_IMAGE);
        assertTrue(image.isShown());

        // No time passes: the ad stand-in's no-fill answer closes the splash, not SPLASH_TIME.
        ShadowLooper.idleMainLooper();
        assertTrue(splash.isFinishing());
        // The first-run flag is unset in this test, so the next screen is the language screen.
        assertEquals(LanguagesActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The splash drawable arrives from a load off the main thread. This loop polls up to 200 ×
        // 50 ms, which is 10 s of real time, and idles the looper each round to deliver the
        // result.
        for (int i = 0; i < 200 && image.getDrawable() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(image.getDrawable());
    }

    @Test
    public void remoteConfigDefaultsReachTheAdFlags() {
        // Seeds the flags with values that differ from the defaults, so the assertions prove the
        // splash overwrote them.
        AdFlags.appOpenEnabled = false;
        AdFlags.showLoadingDialog = false;
        AdFlags.splashTimeoutSeconds = 1L;
        try {
            AppRun.start(launcher());
            ShadowLooper.idleMainLooper();
            // res/xml/remote_config_defaults.xml: OPEN_AD_ENABLE, INTER_LOADING_ENABLE, SPLASH_TIME
            assertTrue(AdFlags.appOpenEnabled);
            assertTrue(AdFlags.showLoadingDialog);
            assertEquals(10L, AdFlags.splashTimeoutSeconds);
        } finally {
            // These fields are static, so the finally block puts back the values this test
            // changed, even when an assertion failed.
            AdFlags.appOpenEnabled = true;
            AdFlags.showLoadingDialog = true;
            AdFlags.splashTimeoutSeconds = 10L;
        }
    }

    @Test
    public void eachSplashOpensTheNextScreenOnceAndANewSplashDoesAgain() {
        new PreferenceStore(app).setFirstTime(false);
        MySplashActivity first = (MySplashActivity) AppRun.start(launcher());
        ShadowLooper.idleMainLooper();
        // The first splash did start a screen, and this call takes that intent off the queue.
        assertNotNull(shadowOf(app).getNextStartedActivity());
        // A second call on the same splash must start nothing, so the queue stays empty.
        first.navigateToNextScreen();
        assertNull(shadowOf(app).getNextStartedActivity());

        // A fresh splash is not held back by the first one having navigated, and it starts the
        // main window because first run was marked done above.
        AppRun.start(launcher());
        ShadowLooper.idleMainLooper();
        assertEquals(BottomNavigationActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}

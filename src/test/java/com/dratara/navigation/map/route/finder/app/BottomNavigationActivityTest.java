/*
 * Exercises BottomNavigationActivity under Robolectric: tab switching and the exit dialog, the
 * location-permission dialog and the in-app update flow. It also covers hidden ad frames when no
 * ad fills, the exit-ad loader's callback after destroy, and the app-open ad manager across
 * leaving and returning. Most tests get the main window from MainWindow.launch and drive it with
 * clicks, lifecycle calls and main-looper idling; texts collects visible texts through
 * AppRun.visibleTexts. Some tests replace fields of the activity or of the app-open manager with
 * fakes to steer its path.
 */
package com.dratara.navigation.map.route.finder.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.test.platform.app.InstrumentationRegistry;

import com.dratara.navigation.map.route.finder.app.ads.openAd.AppOpenManager;
import com.dratara.navigation.map.route.finder.app.fragment.*;
import com.dratara.navigation.map.route.finder.app.game_activity.LanguagesActivity;
import com.dratara.navigation.map.route.finder.app.game_constant.MyApp;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import ads.AdManager;
import app.ads.AdLoader;
import app.util.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class BottomNavigationActivityTest {
    /**
     * The text expected when a downloaded update is offered; its presence or absence shows whether
     * that offer was made.
     */
    private static final String UPDATE_TEXT = "An update has just been downloaded.";

    private static List<String> texts(Activity activity) {
        return AppRun.visibleTexts(activity.getWindow().getDecorView());
    }

    @Test
    public void tabsSwitchAndBackOnHomeAsksBeforeExit() {
        Activity main = MainWindow.launch();
        // Home is the first tab shown; each tab id then swaps the shown fragment.
        assertTrue(MainWindow.shown(main) instanceof HomeFragment);
        MainWindow.tab(main, R.id.favoriteFragment);
        assertTrue(MainWindow.shown(main) instanceof FragmentFavorite);
        MainWindow.tab(main, R.id.settingsFragment);
        assertTrue(MainWindow.shown(main) instanceof FragmentSettings);
        MainWindow.tab(main, R.id.homeFragment);
        assertTrue(MainWindow.shown(main) instanceof HomeFragment);
        // The update check found no update: nothing was shown for it.
        assertFalse(texts(main).contains(UPDATE_TEXT));
        // No toast has been raised since launch either.
        assertNull(ShadowToast.getLatestToast());

        // The first back press on home opens a dialog instead of closing the window.
        main.onBackPressed();
        MainWindow.idle();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // The exit dialog's layout_parent frame stays GONE here.
        assertEquals(View.GONE, exit.findViewById(R.id.layout_parent).getVisibility());
        // label_permission2 closes the dialog and keeps the activity; after a second back press,
        // label_permission1 finishes it.
        exit.findViewById(R.id.label_permission2).performClick();
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        MainWindow.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.label_permission1).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void deniedLocationDialogOpensAppSettingsAndGoesOnceGranted() {
        Activity main = MainWindow.launch();
        // The launch has already asked for location with request code 123, so the denial below is
        // fed back with that same code.
        assertEquals(123, shadowOf(main).getLastRequestedPermission().requestCode);
        main.onRequestPermissionsResult(123, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Back or an outside tap cannot dismiss this dialog.
        assertFalse(shadowOf(dialog).isCancelable());
        // Its button opens the system app-details screen, addressed by this package's URI.
        dialog.findViewById(R.id.permission_button).performClick();
        Intent settings = MainWindow.nextStarted();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.parse("package:" + main.getPackageName()), settings.getData());

        // Returning without the permission keeps the dialog open; after the grant, the same return
        // path closes it.
        awayAndBack(main);
        assertTrue(dialog.isShowing());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        awayAndBack(main);
        assertFalse(dialog.isShowing());
    }

    /** The update check: an allowed immediate update starts its flow; only a finished download offers the restart. */
    @Test
    public void updateFlowStartsAndOnlyDownloadedStateOffersRestart() {
        BottomNavigationActivity main = (BottomNavigationActivity) MainWindow.launch();
        FakeAppUpdateManager updates = new FakeAppUpdateManager(main);
        // The fake replaces the activity's appUpdateManager after launch, so only the calls below
        // reach it.
        main.appUpdateManager = updates;
        // Version code 2 with immediate updates allowed; checkForUpdate gets the fake's info and
        // starts the immediate flow.
        updates.setUpdateAvailable(2, AppUpdateType.IMMEDIATE);
        updates.getAppUpdateInfo().addOnSuccessListener(main::checkForUpdate);
        MainWindow.idle();
        assertTrue(updates.isImmediateFlowVisible());
        // Request code 100 with RESULT_CANCELED is expected to raise the toast "Cancel".
        main.onActivityResult(100, Activity.RESULT_CANCELED, null);
        assertEquals("Cancel", ShadowToast.getTextOfLatestToast());

        // The downloading state shows nothing; only the downloaded state brings up the update
        // text.
        main.installStateListener.onStateUpdate(state(InstallStatus.DOWNLOADING));
        MainWindow.idle();
        assertFalse(texts(main).contains(UPDATE_TEXT));
        main.installStateListener.onStateUpdate(state(InstallStatus.DOWNLOADED));
        MainWindow.idle();
        assertTrue(texts(main).contains(UPDATE_TEXT));
    }

    /**
     * Only installStatus and packageName carry data; the error code and byte counts are all 0.
     */
    private static InstallState state(int status) {
        return new InstallState() {
            public int installErrorCode() {
                return 0;
            }

            public int installStatus() {
                return status;
            }

            public long bytesDownloaded() {
                return 0;
            }

            public long totalBytesToDownload() {
                return 0;
            }

            public String packageName() {
                return RuntimeEnvironment.getApplication().getPackageName();
            }
        };
    }

    @Test
    public void nativeAdFramesStayHiddenWithoutFill() {
        Activity main = MainWindow.launch();
        HomeFragment home = MainWindow.shown(main);
        // With no ad fill, the home header frame is GONE, and so are the settings bottom ad frame
        // and the languages screen's native ad.
        assertEquals(View.GONE, home.binding.header.getVisibility());
        MainWindow.tab(main, R.id.settingsFragment);
        FragmentSettings settings = MainWindow.shown(main);
        assertEquals(View.GONE, settings.binding.adBottomRoot.getVisibility());
        MainWindow.tab(main, R.id.homeFragment);
        // The group item on home opens LanguagesActivity; follow with 1 second starts it and
        // returns it.
        main.findViewById(R.id.icon_group_item).performClick();
        LanguagesActivity languages = (LanguagesActivity) AppRun.follow(main, 1);
        assertEquals(View.GONE, languages.binding.nativeAd.getVisibility());
    }

    /** A tab's ad load cut off by a pause is asked for again on return, and its no-fill hides the frame. */
    @Test
    public void tabAdLoadCutOffByPauseIsAskedForAgainOnResume() {
        // Marks the first run as done before the activity is built.
        new PreferenceStore(RuntimeEnvironment.getApplication()).setFirstTime(false);
        // Without visible() no queued task runs, so the first load is still out.
        ActivityController<BottomNavigationActivity> main =
                Robolectric.buildActivity(BottomNavigationActivity.class).create().start().resume();
        HomeFragment home = MainWindow.shown(main.get());
        // The first load is still pending, so the header is still VISIBLE.
        assertEquals(View.VISIBLE, home.binding.header.getVisibility());
        // Pausing cuts off the pending load; resume asks again, and after idling, the no-fill
        // answer hides the header.
        main.pause();
        MainWindow.idle();
        main.resume();
        MainWindow.idle();
        assertEquals(View.GONE, home.binding.header.getVisibility());
    }

    /** Once the window is closed the shared exit-ad loader no longer holds its callback. */
    @Test
    public void closedWindowLeavesNoCallbackOnTheExitAdLoader() {
        // setup runs the whole start-up, window included, before back is pressed.
        ActivityController<BottomNavigationActivity> main = Robolectric.buildActivity(BottomNavigationActivity.class).setup();
        main.get().onBackPressed();
        MainWindow.idle();
        // Confirming exit finishes the activity before it is taken to destroy.
        ShadowDialog.getLatestDialog().findViewById(R.id.label_permission1).performClick();
        main.pause().stop().destroy();
        // AdManager.INSTANCE outlives the activity. Its pending entry under EXIT_NATIVE_KEY must
        // exist, or get throws NoSuchElementException; the private callback field is then read by
        // reflection.
        AdLoader exitLoader = AdManager.INSTANCE.getPendingAds().stream()
                .filter(entry -> entry.getKey().equals("EXIT_NATIVE_KEY")).findFirst().get().getLoader();
        assertNull(ReflectionHelpers.getField(exitLoader, "callback"));
    }

    @Test
    public void appOpenAdRequestAfterSplashChangesNothing() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // The system creates the declared providers when the process starts.
        ProviderInfo[] providers = application.getPackageManager()
                .getPackageInfo(application.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
        // Both are set before the splash starts, so it runs as a later launch with location
        // already granted.
        new PreferenceStore(application).setFirstTime(false);
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Screens kept by their controllers: the user leaves the app and comes back.
        ActivityController<MySplashActivity> splash = Robolectric.buildActivity(MySplashActivity.class,
                application.getPackageManager().getLaunchIntentForPackage(application.getPackageName())).setup();
        MainWindow.idle();
        // The main window is built from the Intent the splash started.
        ActivityController<BottomNavigationActivity> main =
                Robolectric.buildActivity(BottomNavigationActivity.class, MainWindow.nextStarted()).setup();
        MainWindow.idle();
        // The splash is taken to destroy only once the main window is up.
        splash.pause().stop().destroy();
        // The manager is held by the Application, not by an activity.
        AppOpenManager appOpen = ((MyApp) application).getAppOpenManager();
        assertSame(application, appOpen.application);
        // A snapshot of the main window's texts, compared after the return.
        List<String> shown = texts(main.get());

        main.pause().stop();
        MainWindow.idle();
        // Between start and resume, canLoadAd is still false; it turns true once resume has run.
        main.restart().start();
        assertFalse(appOpen.canLoadAd);
        main.resume();
        MainWindow.idle();
        assertTrue(appOpen.canLoadAd);
        // No ad gets loaded, and the return changes neither the texts, nor the dialogs, nor the
        // started screens.
        assertNull(appOpen.appOpenAd);
        assertEquals(shown, texts(main.get()));
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(Dialog::isShowing));
        assertNull(MainWindow.nextStarted());
        main.pause().stop();
        MainWindow.idle();

        // An ad loaded more than four hours ago and never shown is replaced at the next return.
        appOpen.appOpenAd = new AppOpenAd() {
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            }

            public void show(Activity activity) {
            }
        };
        // 5 × 3,600,000 ms = 18,000,000 ms, which puts the load time five hours back, past the
        // four-hour limit.
        appOpen.loadTime = System.currentTimeMillis() - 5 * 3600000L;
        // onStart is called directly with the process owner; canLoadAd drops to false at once, and
        // after idling the stale ad is gone.
        appOpen.onStart(ProcessLifecycleOwner.get());
        assertFalse(appOpen.canLoadAd);
        MainWindow.idle();
        assertNull(appOpen.appOpenAd);
    }

    /** The user goes to another app (the settings page) and comes back. */
    private static void awayAndBack(Activity activity) {
        // Lifecycle calls go through Instrumentation in the order a real leave and return takes:
        // pause, stop, restart, start, resume.
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnStop(activity);
        instrumentation.callActivityOnRestart(activity);
        instrumentation.callActivityOnStart(activity);
        instrumentation.callActivityOnResume(activity);
    }
}

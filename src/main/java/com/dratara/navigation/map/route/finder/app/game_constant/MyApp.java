/*
 * Keeps a process-wide application context and applies the saved language at startup. Once
 * initSdks has registered it for lifecycle events, it follows the foreground activity to set
 * shared ad flags. Start and resume record the activity and recompute AdFlags.adAllowed from its
 * type, and pause and resume toggle AdFlags.paused. Destroying the tracked activity clears it and
 * re-allows ads. initSdks and showAppOpenAd each do their work at most once per instance through
 * their own flags.
 */
package com.dratara.navigation.map.route.finder.app.game_constant;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.dratara.navigation.map.route.finder.app.MySplashActivity;
import com.dratara.navigation.map.route.finder.app.ads.openAd.AppOpenManager;
import com.dratara.navigation.map.route.finder.app.game_activity.AppPurchaseActivity;
import com.dratara.navigation.map.route.finder.app.game_activity.ContinentsActivity;
import com.dratara.navigation.map.route.finder.app.game_activity.CountryInformationActivity_Game;
import com.dratara.navigation.map.route.finder.app.game_activity.DriveRouterGame_Game;
import com.dratara.navigation.map.route.finder.app.game_activity.LiveTrafficMapActivity_Game;
import com.dratara.navigation.map.route.finder.app.game_activity.NearByPlacesActivity_Game;
import com.dratara.navigation.map.route.finder.app.game_activity.PrivacyPolicyActivity;
import com.dratara.navigation.map.route.finder.app.game_activity.RouteFinderActivity_Game;
import com.dratara.navigation.map.route.finder.app.game_activity.ShareLocationActivity_Game;
import com.dratara.navigation.map.route.finder.app.game_activity.SpeedometerHistoryActivity;
import com.dratara.navigation.map.route.finder.app.game_activity.StreetViewActivity_Game;
import com.dratara.navigation.map.route.finder.app.game_activity.VoiceNavigationActivity_Game;
import com.dratara.navigation.map.route.finder.app.history.RouteHistoryActivity;

import flags.AdFlags;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.util.ComponentApplication;
import app.util.DateFormatter;
import app.util.LocaleUtils;
import app.util.PreferenceStore;

/**
 * Application that tracks the current activity to decide whether ads may be shown over it.
 */
public final class MyApp extends ComponentApplication implements Application.ActivityLifecycleCallbacks {

    /** Application context for static access */
    public static Context appContext;
    /**
     * One-shot guard for initSdks; it is set before any SDK call, so a failed start is not
     * retried.
     */
    public boolean sdkInitialized;

    /**
     * While this is null, getAppOpenManager throws UninitializedPropertyAccessException instead of
     * returning it.
     */
    public AppOpenManager mAppOpenManager;
    /**
     * The last started or resumed activity; it is null before the first one and after that
     * activity is destroyed.
     */
    public Activity mCurrentActivity;
    public PreferenceStore mySharedPreference;
    public static final Companion Companion = new Companion(null);
    /**
     * Set by the first call to showAppOpenAd that passes its flag checks, which blocks later
     * registrations.
     */
    public boolean appOpenAdShown;

    public static final Context getAppContext() {
        return appContext;
    }

    @Override
    public void attachBaseContext(Context base) {
        // A null base is passed through unchanged; only a real context is wrapped with the stored
        // locale, which is read here because onCreate runs later.
        if (base == null) {
            super.attachBaseContext(base);
        } else {
            DateFormatter.languageCode = new PreferenceStore(base).getLanguageCode();
            super.attachBaseContext(LocaleUtils.updateLocale(base));
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears the tracked activity only when it is the one destroyed, and re-allows ads until the
        // next start or resume recomputes them.
        if (this.mCurrentActivity == activity) {
            this.mCurrentActivity = null;
            AdFlags.adAllowed = true;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Any activity pausing marks the app paused; only the next resume clears the flag.
        AdFlags.paused = true;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Resume also refreshes the tracked activity, so a screen coming back from behind another
        // one recomputes the ad permission.
        this.mCurrentActivity = activity;
        AdFlags.paused = false;
        updateAdAllowed();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        this.mCurrentActivity = activity;
        updateAdAllowed();
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored statically so getAppContext and Companion.getContext work without an instance;
        // both return null before this line runs.
        appContext = getApplicationContext();
        // getSharedPreference throws when mySharedPreference is null, so the field has to be set
        // by the time super.onCreate returns.
        DateFormatter.languageCode = getSharedPreference().getLanguageCode();

    }


    public final Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public final AppOpenManager getAppOpenManager() {
        AppOpenManager appOpenManager = this.mAppOpenManager;
        if (appOpenManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAppOpenManager");
        }
        return appOpenManager;
    }

    public final PreferenceStore getSharedPreference() {
        PreferenceStore preferenceStore = this.mySharedPreference;
        if (preferenceStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mySharedPreference");
        }
        return preferenceStore;
    }

    public final void updateAdAllowed() {
        boolean allowed = false;
        Activity activity = this.mCurrentActivity;
        // A null activity fails every instanceof test, so with nothing tracked ads are allowed;
        // any listed screen, such as the splash or the ads SDK's own AdActivity, turns them off.
        if (!(activity instanceof MySplashActivity) && !(activity instanceof AdActivity) && !(activity instanceof ShareLocationActivity_Game) && !(activity instanceof RouteHistoryActivity) && !(activity instanceof SpeedometerHistoryActivity) && !(activity instanceof RouteFinderActivity_Game) && !(activity instanceof StreetViewActivity_Game) && !(activity instanceof NearByPlacesActivity_Game) && !(activity instanceof LiveTrafficMapActivity_Game) && !(activity instanceof VoiceNavigationActivity_Game) && !(activity instanceof DriveRouterGame_Game) && !(activity instanceof CountryInformationActivity_Game) && !(activity instanceof ContinentsActivity) && !(activity instanceof PrivacyPolicyActivity) && !(activity instanceof AppPurchaseActivity)) {
            allowed = true;
        }
        AdFlags.adAllowed = allowed;
    }

    public final void initSdks() {
        if (!sdkInitialized) {
            sdkInitialized = true;
            try {
                // An exception in any of these three calls skips the rest of this block but not
                // the blocks below.
                FirebaseMessaging.getInstance().subscribeToTopic(getPackageName());
                FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
                FirebaseApp.initializeApp(this);
            } catch (Exception unused) {
            }
            try {
                // Linkage errors are caught too, since they are Errors rather than Exceptions and
                // would otherwise escape.
                MobileAds.initialize(this);
            } catch (Exception unused2) {
            } catch (NoClassDefFoundError error) {
            } catch (NoSuchMethodError error2) {
            }
            try {
                // Lifecycle tracking starts only here, so the ad flags keep their current values
                // until initSdks has been called.
                registerActivityLifecycleCallbacks(this);
            } catch (Exception e3) {

            }
        }
    }

    public final void showAppOpenAd() {
        // Requires no ad in progress, app-open ads enabled and no earlier pass of this check.
        if (!AdFlags.adInProgress && AdFlags.appOpenEnabled && !this.appOpenAdShown) {
            this.appOpenAdShown = true;
            getAppOpenManager().register(this);
        }
    }
    public static final class Companion {
        public Companion() {
        }

        /**
         * Returns the static context, which is null until onCreate has run.
         */
        public final Context getContext() {
            return MyApp.getAppContext();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

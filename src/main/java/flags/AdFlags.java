/*
 * Plain static fields with no accessors: any class reads or writes them directly, and the values
 * last until the process ends.
 */
package flags;

/**
 * Process-wide ad state. The remote-config values (OPEN_AD_ENABLE, INTER_LOADING_ENABLE,
 * SPLASH_TIME) are written here by AdManager and read by the ad controllers; the others are kept
 * by the application and the splash.
 */
public abstract class AdFlags {
    /** Set once the splash has opened the next screen; each new splash clears it. */
    public static boolean mainStarted = false;
    /** Remove-ads purchase: no app-open, interstitial or native ads while true. */
    public static boolean adsDisabled = false;
    /** OPEN_AD_ENABLE. */
    public static boolean appOpenEnabled = true;
    /** INTER_LOADING_ENABLE: a short loading dialog before a full-screen ad is shown. */
    public static boolean showLoadingDialog = true;
    /** SPLASH_TIME: seconds the splash waits for its interstitial. */
    public static long splashTimeoutSeconds = 10L;
    /** False while the current activity is one that no app-open ad may cover. */
    public static boolean adAllowed = true;
    /** True between an activity's pause and the next resume. */
    public static boolean paused = false;
    /**
     * Both start false.
     */
    public static boolean adInProgress = false;
    public static boolean adShowBlocked = false;
}

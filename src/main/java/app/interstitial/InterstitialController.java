/*
 * Shows a full-screen interstitial for a screen, using a cached ad when there is one and loading
 * one on demand otherwise. showInterstitial and showInterstitialWithCount check global ad flags
 * and AdManager state first, then go through showWithLoading and showLoadedAd or through
 * loadAndShowAd. A load shares awaitingAd with the timeout runnable: whichever of the load
 * callback or the timeout handles the wait first clears it, and the other then does nothing.
 * canRequest keeps one load in flight at a time. The full-screen callback logs per-screen
 * analytics and drops the cached ad once it is on screen or fails to show.
 */
package app.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Objects;

import ads.AdManager;
import ads.StringRes;

import flags.AdFlags;
import network.ConnectivityRepository;
import app.util.PreferenceStore;

public final class InterstitialController {

    /**
     * Cached ad from the last successful load. It is cleared when the ad reaches the screen or
     * fails to show, so a later call loads a fresh one.
     */
    public InterstitialAd interstitialAd;
    /**
     * True from startTimeout until cancelTimeout or the timeout runnable runs. The load callbacks
     * act on their result only while it is true.
     */
    public boolean awaitingAd;
    public final ConnectivityRepository internetController;
    /**
     * False while a load request is outstanding. The load callbacks and the exception path restore
     * it, so a later call can request again.
     */
    public boolean canRequest;
    public Handler handler;
    /**
     * Dialog shown during an on-demand load. It is replaced on each load, after the previous one
     * is dismissed.
     */
    public LoadingDialog loadingDialog;
    /**
     * Read at callback time rather than captured, so late callbacks from an earlier request reach
     * whichever listener the latest show call set.
     */
    public InterstitialCallback listener;
    public final PreferenceStore preferences;
    /**
     * Chooses the ad unit in getAdPlacementId. Only MAIN_INTER_KEY maps to a unit; the initial
     * empty key and any other key make loading end at once with onAdClosed.
     */
    public String screenKey;
    public final Handler timeoutHandler;
    public final Runnable timeoutRunnable;

    public InterstitialController(ConnectivityRepository internetController, PreferenceStore preferences) {
        this.internetController = internetController;
        this.preferences = preferences;
        this.screenKey = "";
        this.handler = new Handler(Looper.getMainLooper());
        this.canRequest = true;
        this.timeoutHandler = new Handler(Looper.getMainLooper());
        // Gives up waiting for the ad once the timeout has run out
        this.timeoutRunnable = new Runnable() {

            public void run() {
                InterstitialCallback interstitialCallback = InterstitialController.this.listener;
                // The awaitingAd check turns the timeout into a no-op once a load callback has
                // already handled the result.
                if (interstitialCallback != null && InterstitialController.this.awaitingAd) {
                    try {
                        LoadingDialog loadingDialog = InterstitialController.this.loadingDialog;
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    } catch (Exception ignored) {
                    }
                    // Cleared before notifying, so a load callback that arrives later stores the
                    // ad but does not show it.
                    InterstitialController.this.awaitingAd = false;
                    InterstitialCallback interstitialCallback2 = InterstitialController.this.listener;
                    if (interstitialCallback2 != null) {
                        interstitialCallback2.onAdClosed();
                    }
                }
            }
        };
    }

    /**
     * Records the screen key and listener, then shows the cached ad or loads one first. If ads are
     * disabled, isShowAd is false, showing is blocked, or another ad is showing, the listener is
     * closed straight away. It passes an empty key, so no display counter is written.
     */
    public final void showInterstitial(
            final Activity from, boolean isShowAd,
            String keyForContext,
            InterstitialCallback interstitialControllerListener, String fromScreen) {
        this.screenKey = keyForContext;
        this.listener = interstitialControllerListener;
        if (!AdFlags.adsDisabled && isShowAd) {
            AdManager adManager = AdManager.INSTANCE;
            // interstitialShowing is set on show and cleared on dismiss or show failure, so it
            // also blocks while an ad is on screen.
            if (!adManager.getInterstitialShowing() && !AdFlags.adShowBlocked && !adManager.getAdShowing()) {
                if (this.interstitialAd != null) {
                    showWithLoading(from, fromScreen, "");
                    return;
                }
                loadAndShowAd(from, isShowAd, fromScreen, "");
                return;
            }
        }
        InterstitialCallback interstitialCallback = this.listener;
        if (interstitialCallback != null) {
            interstitialCallback.onAdClosed();
        }
    }

    /**
     * Frequency-capped variant. The int stored under key counts skipped chances, and an ad is due
     * when no count exists yet (-1) or the count has reached limit; showLoadedAd resets it to 1.
     * With limit 3: a stored 1 skips and saves 2, 2 skips and saves 3, and 3 shows and saves 1, so
     * every third call shows an ad. If a load or show ends before showLoadedAd saves, the count
     * stays at or above limit and the next call tries again.
     */
    public final void showInterstitialWithCount(
            Activity from, boolean isShowAd,
            String keyForContext,
            InterstitialCallback interstitialControllerListener,
            String fromScreen, String key, long limit) {
        this.screenKey = keyForContext;
        this.listener = interstitialControllerListener;
        // The -1 default means no count has been stored yet, which the check below treats as due.
        int readCount = readCount(key, -1);
        if (!AdFlags.adsDisabled && isShowAd) {
            AdManager adManager = AdManager.INSTANCE;
            if (!adManager.getInterstitialShowing() && !AdFlags.adShowBlocked && !adManager.getAdShowing()) {
                if (readCount == -1 || ((long) readCount) >= limit) {
                    if (this.interstitialAd != null) {
                        showWithLoading(from, fromScreen, key);
                    } else {
                        loadAndShowAd(from, isShowAd, fromScreen, key);
                    }
                } else {
                    // Skips the ad and counts the skipped opportunity
                    int count = readCount + 1;
                    if (((long) count) >= limit) {
                        interstitialControllerListener.onAdClosed();
                        saveCount(key, count);
                    } else {
                        interstitialControllerListener.onAdClosed();
                        saveCount(key, count);
                    }
                }
                return;
            }
        }
        interstitialControllerListener.onAdClosed();
    }

    /**
     * Requests a new ad and shows it as soon as it arrives, with a loading dialog and a timeout
     * covering the wait. An unknown screen key, no connection, ads turned off or a load already in
     * flight each end with onAdClosed instead. canRequest is cleared before the dialog and timeout
     * start, so the catch block can tell that a request had begun. startTimeout also sets
     * awaitingAd, which the load callbacks must see as true to act.
     */
    public final void loadAndShowAd(
            final Activity context, boolean isShowAd, final String fromScreen,
            final String key) {
        try {
            final int adPlacementId = getAdPlacementId();
            // -1 from getAdPlacementId means the screen key has no ad unit.
            if (adPlacementId == -1) {
                InterstitialCallback interstitialCallback = this.listener;
                if (interstitialCallback != null) {
                    interstitialCallback.onAdClosed();
                }
                return;
            }
            if (!AdFlags.adsDisabled && this.internetController.isConnected() && isShowAd) {
                // A load still in flight, possibly from an earlier call whose timeout already
                // expired, blocks a second one, and the caller is closed rather than kept waiting.
                if (!this.canRequest) {
                    InterstitialCallback interstitialCallback2 = this.listener;
                    if (interstitialCallback2 != null) {
                        interstitialCallback2.onAdClosed();
                    }
                    return;
                }
                this.canRequest = false;
                // Dismisses any dialog left over from a previous load before its reference is
                // overwritten, so it is not left on screen with nothing able to close it.
                dismissLoading(context);
                this.loadingDialog = new LoadingDialog(context);
                this.loadingDialog.show(context);
                startTimeout();
                // adPlacementId is a string resource id, resolved here to the ad unit string.
                InterstitialAd.load(context, context.getString(adPlacementId), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        super.onAdLoaded(ad);
                        // The ad is cached even after the wait has timed out, so the next
                        // showInterstitial can use it without loading.
                        InterstitialController.this.interstitialAd = ad;
                        InterstitialController.this.canRequest = true;
                        // cancelTimeout clears awaitingAd and removes the pending runnable, so the
                        // timeout does not also send onAdClosed.
                        if (InterstitialController.this.awaitingAd) {
                            InterstitialController.this.dismissLoading(context);
                            InterstitialController.this.cancelTimeout();
                            InterstitialController.this.showLoadedAd(context, fromScreen, key);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Restored on failure too, so a later call may retry the load.
                        InterstitialController.this.canRequest = true;
                        if (InterstitialController.this.awaitingAd) {
                            InterstitialController.this.dismissLoading(context);
                            InterstitialController.this.cancelTimeout();
                            InterstitialCallback interstitialCallback = InterstitialController.this.listener;
                            if (interstitialCallback != null) {
                                interstitialCallback.onAdClosed();
                            }
                        }
                    }
                });
            } else {
                InterstitialCallback interstitialCallback3 = this.listener;
                if (interstitialCallback3 != null) {
                    interstitialCallback3.onAdClosed();
                }
            }
        } catch (Exception ignored) {
            // canRequest is restored so a later call can load again. A throw after the request
            // began, even before the timeout started, still reports the close.
            boolean requestBegun = !this.canRequest;
            this.canRequest = true;
            if (this.awaitingAd || requestBegun) {
                dismissLoading(context);
                cancelTimeout();
                InterstitialCallback interstitialCallback4 = this.listener;
                if (interstitialCallback4 != null) {
                    interstitialCallback4.onAdClosed();
                }
            }
        }
    }

    /**
     * Writes the per-key frequency count that showInterstitialWithCount reads.
     */
    public final void saveCount(String key, int count) {
        this.preferences.putInt(key, count);
    }

    public final int readCount(String key, int defaultValue) {
        return this.preferences.getInt(key, defaultValue);
    }

    /**
     * Shows an already cached ad. When AdFlags.showLoadingDialog is set, a loading dialog is shown
     * for 1000 ms first and onAdStarting is sent at once; showLoadedAd sends it again after the
     * delay. If building or showing the dialog throws, the ad is shown at once instead.
     */
    public final void showWithLoading(
            final Activity context, final String fromScreen,
            final String key) {
        if (AdFlags.showLoadingDialog) {
            try {
                InterstitialCallback interstitialCallback = this.listener;
                if (interstitialCallback != null) {
                    interstitialCallback.onAdStarting();
                }
                final LoadingDialog preShowDialog = new LoadingDialog(context);
                preShowDialog.show(context);
                this.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is dismissed only while the activity is still alive.
                        // showLoadedAd then checks the cached ad and the blocking flags again,
                        // since they may have changed during the delay.
                        preShowDialog.dismissIfAlive(context);
                        InterstitialController.this.showLoadedAd(context, fromScreen, key);
                    }
                }, 1000L);
            } catch (Exception ignored) {
                showLoadedAd(context, fromScreen, key);
            }
        } else {
            showLoadedAd(context, fromScreen, key);
        }
    }

    /**
     * Last check before display: it needs a cached ad, showing not blocked and no other ad
     * showing, otherwise it closes the listener. The full-screen callback is attached before show,
     * so a dismissal or a show failure reaches the listener and analytics. Any exception also ends
     * in onAdClosed.
     */
    public final void showLoadedAd(
            final Activity context, final String fromScreen,
            String key) {
        try {
            if (this.interstitialAd != null && !AdFlags.adShowBlocked && !AdManager.INSTANCE.getAdShowing()) {
                InterstitialCallback interstitialCallback = this.listener;
                if (interstitialCallback != null) {
                    interstitialCallback.onAdStarting();
                }
                if (this.interstitialAd != null) {
                    attachFullScreenCallback(context, fromScreen);
                    InterstitialAd interstitialAd2 = this.interstitialAd;
                    if (interstitialAd2 != null) {
                        interstitialAd2.show(context);
                    }
                }
                // An empty key means no frequency count. Otherwise the count restarts at 1 as soon
                // as show is called, before the ad is actually seen.
                if (!Objects.equals(key, "")) {
                    saveCount(key, 1);
                }
            } else {
                InterstitialCallback interstitialCallback2 = this.listener;
                if (interstitialCallback2 != null) {
                    interstitialCallback2.onAdClosed();
                }
            }
        } catch (Exception ignored) {
            InterstitialCallback interstitialCallback3 = this.listener;
            if (interstitialCallback3 != null) {
                interstitialCallback3.onAdClosed();
            }
        }
    }

    /**
     * Installs the per-show callback. fromScreen prefixes each analytics event name; a screen
     * passed as Home logs Home_Inter_Show, Home_Inter_Imper, Home_Inter_Click and
     * Home_Inter_Close.
     */
    public final void attachFullScreenCallback(final Activity context, final String fromScreen) {
        InterstitialAd interstitialAd2 = this.interstitialAd;
        if (interstitialAd2 != null) {
            interstitialAd2.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    InterstitialController.this.dismissLoading(context);
                    // The listener runs before interstitialShowing is cleared, so a show
                    // requested from inside onAdClosed is skipped.
                    InterstitialCallback interstitialCallback = InterstitialController.this.listener;
                    if (interstitialCallback != null) {
                        interstitialCallback.onAdClosed();
                    }
                    super.onAdDismissedFullScreenContent();
                    AdManager adManager = AdManager.INSTANCE;
                    adManager.setInterstitialShowing(false);
                    InterstitialController.this.interstitialAd = null;
                    adManager.logAnalyticsEvent(fromScreen + "_Inter_Close");
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    AdManager.INSTANCE.logAnalyticsEvent(fromScreen + "_Inter_Click");
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // A show failure ends the flow like a dismissal: the dialog is dismissed, the
                    // listener is closed, the ad is dropped and the showing flag is cleared.
                    InterstitialController.this.dismissLoading(context);
                    InterstitialCallback interstitialCallback = InterstitialController.this.listener;
                    if (interstitialCallback != null) {
                        interstitialCallback.onAdClosed();
                    }
                    super.onAdFailedToShowFullScreenContent(adError);
                    AdManager adManager = AdManager.INSTANCE;
                    adManager.logAnalyticsEvent(fromScreen + "_Inter_Show_Failed");
                    InterstitialController.this.interstitialAd = null;
                    adManager.setInterstitialShowing(false);
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    AdManager.INSTANCE.logAnalyticsEvent(fromScreen + "_Inter_Imper");
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    AdManager adManager = AdManager.INSTANCE;
                    // Sets the shared flag that showInterstitial checks, so another show is
                    // refused while this ad is up. The cached ad is dropped here because it cannot
                    // be shown twice.
                    adManager.setInterstitialShowing(true);
                    InterstitialController.this.interstitialAd = null;
                    adManager.logAnalyticsEvent(fromScreen + "_Inter_Show");
                }
            });
        }
    }

    /**
     * Maps the screen key to the string resource id of its ad unit. Any key other than
     * MAIN_INTER_KEY gives -1, which loadAndShowAd treats as nothing to load.
     */
    public final int getAdPlacementId() {
        int i;
        if (Objects.equals(this.screenKey, "MAIN_INTER_KEY")) {
            i = StringRes.mainInterstitialAdUnitId;
        } else {
            i = -1;
        }
        return i;
    }

    /**
     * Accepts a missing dialog and swallows exceptions, so the cleanup paths call it without
     * checks of their own.
     */
    public final void dismissLoading(Activity context) {
        try {
            LoadingDialog loadingDialog2 = this.loadingDialog;
            if (loadingDialog2 != null) {
                loadingDialog2.dismissIfAlive(context);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Marks the load as awaited and posts the timeout after AdManager's configured seconds; a
     * value of 5 posts the runnable 5000 ms ahead.
     */
    public final void startTimeout() {
        this.awaitingAd = true;
        this.timeoutHandler.postDelayed(this.timeoutRunnable, AdManager.INSTANCE.getInterstitialTimeoutSeconds() * 1000);
    }

    /**
     * After this, neither the timeout nor a late onAdLoaded shows the ad or closes the listener.
     */
    public final void cancelTimeout() {
        try {
            this.awaitingAd = false;
            this.timeoutHandler.removeCallbacks(this.timeoutRunnable);
        } catch (Exception ignored) {
        }
    }
}

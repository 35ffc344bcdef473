/*
 * Runs the splash-screen interstitial. startSplashAd resets all state, then either starts a load
 * under a timeout or schedules a plain close after two seconds. The timeout runnable and the load
 * outcomes share timeoutScheduled: whichever clears it first, through finishIfTimedOut or the
 * runnable, sends onAdClosed to end the splash wait, while a loaded ad stays cached.
 * showSplashInterstitial later shows that cached ad, and its full-screen callback logs fixed
 * Splash_Inter events and drops the ad.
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

import ads.AdManager;
import ads.StringRes;

import flags.AdFlags;
import network.ConnectivityRepository;

public final class SplashInterstitialController {
    public InterstitialAd interstitialAd;
    public boolean adShown;
    public final ConnectivityRepository internetController;
    public boolean canRequest;
    public Handler handler;
    public InterstitialCallback listener;
    /**
     * When true, both load callbacks ignore their result entirely; startSplashAd resets it to
     * false.
     */
    public boolean requestCancelled;
    /**
     * True while the timeout runnable is pending. It also marks the splash as still waiting, so
     * only the first of the timeout, the load result or a failure sends onAdClosed.
     */
    public boolean timeoutScheduled;
    /**
     * Set by markPendingClose; flushPendingClose turns it into a delayed onAdClosed.
     */
    public boolean closePending;
    public final Runnable timeoutRunnable;

    public SplashInterstitialController(ConnectivityRepository internetController) {
        this.internetController = internetController;
        this.handler = new Handler(Looper.getMainLooper());
        this.canRequest = true;
        // Closes the splash if no ad arrived in time
        this.timeoutRunnable = new Runnable() {

            public void run() {
                InterstitialCallback interstitialCallback = SplashInterstitialController.this.listener;
                // Clearing timeoutScheduled before notifying makes the later finishIfTimedOut
                // calls from the load callbacks do nothing.
                if (interstitialCallback != null && SplashInterstitialController.this.timeoutScheduled) {
                    SplashInterstitialController.this.timeoutScheduled = false;
                    InterstitialCallback interstitialCallback2 = SplashInterstitialController.this.listener;
                    if (interstitialCallback2 != null) {
                        interstitialCallback2.onAdClosed();
                    }
                }
            }
        };
    }

    /**
     * Clears the ad, the flags and any pending timeout from a previous run, so stale state cannot
     * end the new wait early. The timeout is scheduled before loadAd, so the immediate exits in
     * loadAd, such as no connection, find timeoutScheduled true and close at once.
     */
    public final void startSplashAd(final Activity from, boolean isShowAds, InterstitialCallback interstitialControllerListener) {
        this.listener = interstitialControllerListener;
        this.interstitialAd = null;
        this.canRequest = true;
        this.requestCancelled = false;
        this.adShown = false;
        this.closePending = false;
        cancelTimeoutCallbacks();
        if (isShowAds && !AdFlags.adsDisabled) {
            scheduleTimeout();
            loadAd(from);
        } else {
            scheduleClose();
        }
    }

    /**
     * Used when ads are off: the splash still waits 2000 ms, then calls whichever listener is set
     * at that moment.
     */
    public final void scheduleClose() {
        this.handler.postDelayed(new Runnable() {

            public void run() {
                InterstitialCallback interstitialCallback = SplashInterstitialController.this.listener;
                if (interstitialCallback != null) {
                    interstitialCallback.onAdClosed();
                }
            }
        }, 2000L);
    }

    public final boolean isRequestCancelled() {
        return this.requestCancelled;
    }

    /**
     * The guard keeps repeated calls from stacking runnables; with splashTimeoutSeconds of 6, the
     * runnable fires 6000 ms later.
     */
    public final void scheduleTimeout() {
        if (!this.timeoutScheduled) {
            this.timeoutScheduled = true;
            this.handler.postDelayed(this.timeoutRunnable, AdFlags.splashTimeoutSeconds * 1000);
        }
    }

    public final void cancelTimeoutCallbacks() {
        try {
            this.timeoutScheduled = false;
            this.handler.removeCallbacks(this.timeoutRunnable);
        } catch (Exception ignored) {
        }
    }

    /**
     * Cancels the timeout and records that a close is still owed, to be delivered by
     * flushPendingClose.
     */
    public final void markPendingClose() {
        this.closePending = true;
        cancelTimeoutCallbacks();
    }

    /**
     * Delivers the owed close 1000 ms later, but only if no timeout has been scheduled since; in
     * that case the timeout path closes instead.
     */
    public final void flushPendingClose() {
        if (this.closePending) {
            this.closePending = false;
            if (!this.timeoutScheduled) {
                this.handler.postDelayed(new Runnable() {

                    public void run() {
                        InterstitialCallback interstitialCallback = SplashInterstitialController.this.listener;
                        if (interstitialCallback != null) {
                            interstitialCallback.onAdClosed();
                        }
                    }
                }, 1000L);
            }
        }
    }

    /**
     * Ends the wait only while it is still active. With no timeout pending it does nothing, which
     * keeps one wait from sending onAdClosed twice.
     */
    public final void finishIfTimedOut() {
        if (this.timeoutScheduled) {
            cancelTimeoutCallbacks();
            InterstitialCallback interstitialCallback = this.listener;
            if (interstitialCallback != null) {
                interstitialCallback.onAdClosed();
            }
        }
    }

    /**
     * Drops the ad, the listener and all flags. With listener null, runnables that still fire,
     * such as the scheduleClose one, send nothing.
     */
    public final void resetState() {
        this.interstitialAd = null;
        this.canRequest = true;
        this.adShown = false;
        this.listener = null;
        this.closePending = false;
        if (this.timeoutScheduled) {
            cancelTimeoutCallbacks();
        }
        this.timeoutScheduled = false;
    }

    /**
     * Failure path: allows a new request, drops the ad and ends the wait if it is still active.
     */
    public final void resetAd() {
        this.canRequest = true;
        this.interstitialAd = null;
        finishIfTimedOut();
    }

    /**
     * Each branch that does not start a request ends the wait through finishIfTimedOut: ad already
     * cached, request in flight, no connection, ads disabled, or a throw, including
     * OutOfMemoryError.
     */
    public final void loadAd(final Activity activity) {
        try {
            if (!AdFlags.adsDisabled) {
                if (this.interstitialAd != null) {
                    finishIfTimedOut();
                } else if (this.internetController.isConnected()) {
                    if (!this.canRequest) {
                        finishIfTimedOut();
                        return;
                    }
                    this.canRequest = false;
                    InterstitialAd.load(activity, activity.getString(StringRes.splashInterstitialAdUnitId), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd ad) {
                            super.onAdLoaded(ad);
                            // Returning here leaves canRequest false, so no further load starts
                            // until startSplashAd, resetState or resetAd restores it.
                            if (SplashInterstitialController.this.isRequestCancelled()) {
                                return;
                            }
                            SplashInterstitialController.this.interstitialAd = ad;
                            SplashInterstitialController.this.canRequest = true;
                            // Ends the splash wait as soon as the ad is ready; the ad stays cached
                            // for showSplashInterstitial.
                            SplashInterstitialController.this.finishIfTimedOut();
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            if (SplashInterstitialController.this.isRequestCancelled()) {
                                return;
                            }
                            SplashInterstitialController.this.resetAd();
                        }
                    });
                } else {
                    finishIfTimedOut();
                }
            } else {
                finishIfTimedOut();
            }
        } catch (Exception | OutOfMemoryError ignored) {
            finishIfTimedOut();
        }
    }

    /**
     * Shows the cached splash ad when allowed; otherwise it calls the given listener's onAdClosed
     * directly. The listener field is replaced only on the show path, so the other paths leave it
     * as it was.
     */
    public final void showSplashInterstitial(Activity activity, boolean isShowAds, InterstitialCallback interstitialControllerListener) {
        if (!AdFlags.adsDisabled && isShowAds) {
            AdManager adManager = AdManager.INSTANCE;
            if (!adManager.getInterstitialShowing() && !AdFlags.adShowBlocked && !adManager.getAdShowing()) {
                if (this.interstitialAd != null) {
                    this.listener = interstitialControllerListener;
                    showWithLoadingDialog(activity);
                } else {
                    interstitialControllerListener.onAdClosed();
                }
                return;
            }
        }
        interstitialControllerListener.onAdClosed();
    }

    /**
     * Attaches the full-screen callback before the 1000 ms dialog delay, so it is in place on
     * whichever path reaches showAd. A failure to build or show the dialog falls back to showing
     * the ad at once.
     */
    public final void showWithLoadingDialog(
            final Activity activity) {
        attachFullScreenCallback();
        if (AdFlags.showLoadingDialog) {
            try {
                InterstitialCallback interstitialCallback = this.listener;
                if (interstitialCallback != null) {
                    interstitialCallback.onAdStarting();
                }
                final LoadingDialog loadingDialog = new LoadingDialog(activity);
                loadingDialog.show(activity);
                this.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            loadingDialog.dismissIfAlive(activity);
                        } catch (Exception ignored) {
                        }
                        SplashInterstitialController.this.showAd(activity);
                    }
                }, 1000L);
                return;
            } catch (Exception ignored) {
                showAd(activity);
                return;
            }
        }
        showAd(activity);
    }

    /**
     * Checks the cached ad and the blocking flags again, because they may change during the dialog
     * delay. Any exception ends the flow with onAdClosed.
     */
    public final void showAd(
            final Activity activity) {
        try {
            if (this.interstitialAd == null || AdFlags.adShowBlocked || AdManager.INSTANCE.getAdShowing()) {
                InterstitialCallback interstitialCallback = this.listener;
                if (interstitialCallback != null) {
                    interstitialCallback.onAdClosed();
                }
            } else if (this.interstitialAd != null) {
                InterstitialCallback interstitialCallback2 = this.listener;
                if (interstitialCallback2 != null) {
                    interstitialCallback2.onAdStarting();
                }
                InterstitialAd interstitialAd2 = this.interstitialAd;
                if (interstitialAd2 != null) {
                    interstitialAd2.show(activity);
                }
                // Records that show was called for this run; startSplashAd and resetState clear
                // it.
                this.adShown = true;
            } else {
                InterstitialCallback interstitialCallback3 = this.listener;
                if (interstitialCallback3 != null) {
                    interstitialCallback3.onAdClosed();
                }
            }
        } catch (Exception ignored) {
            InterstitialCallback interstitialCallback4 = this.listener;
            if (interstitialCallback4 != null) {
                interstitialCallback4.onAdClosed();
            }
        }
    }

    public final void attachFullScreenCallback() {
        InterstitialAd interstitialAd2 = this.interstitialAd;
        if (interstitialAd2 != null) {
            interstitialAd2.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    InterstitialCallback interstitialCallback = SplashInterstitialController.this.listener;
                    // The listener runs before interstitialShowing is cleared, so an immediate
                    // show request from it is skipped.
                    if (interstitialCallback != null) {
                        interstitialCallback.onAdClosed();
                    }
                    super.onAdDismissedFullScreenContent();
                    AdManager adManager = AdManager.INSTANCE;
                    adManager.setInterstitialShowing(false);
                    SplashInterstitialController.this.interstitialAd = null;
                    adManager.logAnalyticsEvent("Splash_Inter_Close");
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    InterstitialCallback interstitialCallback = SplashInterstitialController.this.listener;
                    if (interstitialCallback != null) {
                        interstitialCallback.onAdClosed();
                    }
                    // A show failure ends like a dismissal: the listener is closed, the event is
                    // logged, the ad is dropped and the showing flag is cleared.
                    super.onAdFailedToShowFullScreenContent(adError);
                    AdManager adManager = AdManager.INSTANCE;
                    adManager.logAnalyticsEvent("Splash_Inter_Show_Failed");
                    SplashInterstitialController.this.interstitialAd = null;
                    adManager.setInterstitialShowing(false);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    AdManager adManager = AdManager.INSTANCE;
                    // Sets the shared flag that showSplashInterstitial and
                    // InterstitialController.showInterstitial check, so another show is refused
                    // while this ad is up. The ad is dropped because it cannot be shown twice.
                    adManager.setInterstitialShowing(true);
                    SplashInterstitialController.this.interstitialAd = null;
                    adManager.logAnalyticsEvent("Splash_Inter_Show");
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    AdManager.INSTANCE.logAnalyticsEvent("Splash_Inter_Click");
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    AdManager.INSTANCE.logAnalyticsEvent("Splash_Inter_Imper");
                }
            });
        }
    }
}

/*
 * Loads and shows an app open ad each time the whole app comes to the foreground. register stores
 * the application and observes the process lifecycle; onStart then either shows a held ad over the
 * current activity or starts loading one. loadAd keeps at most one load in flight through
 * canLoadAd and stamps loadTime, which isAdAvailable checks against a four-hour limit. tryShowAd
 * can show a loading dialog for one second before showFullScreenAd. The callbacks of
 * showFullScreenAd clear the held ad, keep AdManager's showing flag in step and reload through the
 * passed callback.
 */
package com.dratara.navigation.map.route.finder.app.ads.openAd;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.dratara.navigation.map.route.finder.app.game_constant.MyApp;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ads.AdManager;
import ads.StringIds;

import app.interstitial.LoadingDialog;

import flags.AdFlags;

import network.ConnectivityRepository;

/**
 *
 * Manages app open ads.
 *
 */
public final class AppOpenManager implements LifecycleObserver, DefaultLifecycleObserver {

	/**
	 * Non-null only between a successful load and the moment the ad is shown, fails to show or is
	 * dropped by loadAd once expired.
	 */
	public AppOpenAd appOpenAd = null;
	/**
	 * False from the start of a load until it succeeds or fails, so overlapping loadAd calls
	 * return early; for example, a second onStart during a load finds it false.
	 */
	public boolean canLoadAd = true;
	public final Handler handler = new Handler(Looper.getMainLooper());
	public LoadingDialog loadingHelper;
	/**
	 * Milliseconds of the last successful load; 0 before any load, which isAdRecent treats as
	 * expired.
	 */
	public long loadTime = 0;
	/**
	 * Set by register; onStart does nothing while it is null.
	 */
	public MyApp application;
	public final ConnectivityRepository internetChecker;


	public AppOpenManager(ConnectivityRepository connectivityRepository) {
		Intrinsics.checkNotNullParameter(connectivityRepository, "checkInternetPermission");
		this.internetChecker = connectivityRepository;
	}

	public final boolean isAdAvailable() {
		return appOpenAd != null && isAdRecent();
	}

	/**
	 * These lifecycle overrides only delegate to the defaults; all the work happens in onStart.
	 */
	@Override
	public void onCreate(LifecycleOwner owner) {
		DefaultLifecycleObserver.super.onCreate(owner);
	}

	@Override
	public void onResume(LifecycleOwner owner) {
		DefaultLifecycleObserver.super.onResume(owner);
	}

	@Override
	public void onPause(LifecycleOwner owner) {
		DefaultLifecycleObserver.super.onPause(owner);
	}

	@Override
	public void onDestroy(LifecycleOwner owner) {
		DefaultLifecycleObserver.super.onDestroy(owner);
	}

	@Override
	public void onStart(LifecycleOwner owner) {
		// Fires when the whole app comes to the foreground, since register observes
		// ProcessLifecycleOwner rather than one activity.
		Intrinsics.checkNotNullParameter(owner, "owner");
		DefaultLifecycleObserver.super.onStart(owner);
		try {
			if (application != null) {
				AdFlags.paused = false;
				// All four must hold: app open enabled, a current activity, ads not disabled and
				// ads allowed.
				if (AdFlags.appOpenEnabled && application.getCurrentActivity() != null && !AdFlags.adsDisabled && AdFlags.adAllowed) {
					// Never shows over another full-screen ad that is already showing.
					if (AdManager.INSTANCE.getInterstitialShowing() || AdManager.INSTANCE.getAdShowing()) return;
					if (isAdAvailable()) {
						if (!AdFlags.paused) {
							Activity currentActivity = application.getCurrentActivity();
							if (currentActivity != null) {
								// Reloads the ad once the current one has been shown or dismissed
								final class ReloadCallback extends Lambda implements Function0 {
									ReloadCallback() {
										super(0);
									}

									public final void reload() {
										AppOpenManager.this.loadAd();
									}

									@Override
									public Object invoke() {
										reload();
										return Unit.INSTANCE;
									}
								}
								tryShowAd(currentActivity, new ReloadCallback());
							}
						}
					} else {
						// With no usable ad, this foregrounding only starts a load; the ad can
						// show on a later onStart.
						loadAd();
					}
				}
			}

		} catch (Exception e) {
		}
	}

	@Override
	public void onStop(LifecycleOwner owner) {
		DefaultLifecycleObserver.super.onStop(owner);
	}

	public final void register(MyApp application) {
		Intrinsics.checkNotNullParameter(application, "appClass");
		this.application = application;
		try {
			ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void loadAd() {
		if (isAdAvailable() || !internetChecker.isConnected()) return;
		// An ad still held here has expired, so it is dropped and a fresh one is loaded.
		this.appOpenAd = null;
		if (!this.canLoadAd) return;
		this.canLoadAd = false;
		AppOpenAd.load(
			application,
			application.getString(StringIds.APP_OPEN_AD_UNIT),
			new AdRequest.Builder().build(),
			new AppOpenAd.AppOpenAdLoadCallback() {
				@Override
				public void onAdLoaded(AppOpenAd appOpenAd) {
					Intrinsics.checkNotNullParameter(appOpenAd, "appOpenAd");
					super.onAdLoaded(appOpenAd);
					// Reset here and in onAdFailedToLoad, so a failed load does not block later
					// ones.
					canLoadAd = true;
					AppOpenManager.this.appOpenAd = appOpenAd;
					// Starts the four-hour window checked by isAdRecent.
					loadTime = (new Date()).getTime();
				}

				@Override
				public void onAdFailedToLoad(LoadAdError loadAdError) {
					Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
					super.onAdFailedToLoad(loadAdError);
					setAppOpenAd(null);
					setCanLoadAd(true);

				}
			}
		);

	}

	public final boolean isAdRecent() {
		// 4 * 3600000 ms is 14,400,000 ms: an ad loaded 3 h 59 min ago is recent, one loaded 4 h
		// ago is not.
		return (new Date()).getTime() - loadTime < (4 * 3600000L);
	}

	public final void showFullScreenAd(Activity activity, Function0 callback) {
		AppOpenAd appOpenAd = this.appOpenAd;
		// With no ad held, nothing is shown and callback is not invoked.
		if (appOpenAd != null) {
			appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
				@Override
				public void onAdDismissedFullScreenContent() {
					super.onAdDismissedFullScreenContent();
					// Clearing the ad before callback lets the reload pass the isAdAvailable check
					// and actually load.
					setAppOpenAd(null);
					AdManager.INSTANCE.setAdShowing(false);
					hideLoading(activity);
					callback.invoke();
				}

				@Override
				public void onAdFailedToShowFullScreenContent(AdError adError) {
					Intrinsics.checkNotNullParameter(adError, "p0");
					super.onAdFailedToShowFullScreenContent(adError);
					hideLoading(activity);
					setAppOpenAd(null);
					callback.invoke();
					AdManager.INSTANCE.setAdShowing(false);
				}

				@Override
				public void onAdShowedFullScreenContent() {
					super.onAdShowedFullScreenContent();
					// While this is true, onStart skips showing, so foregrounding during the ad
					// shows nothing.
					AdManager.INSTANCE.setAdShowing(true);
					setAppOpenAd(null);
					// The loading dialog stays behind the ad, darkened, until dismissal or failure
					// hides it.
					blackenLoading();
				}
			});
			appOpenAd.show(activity);
		}
	}

	public final void tryShowAd(Activity activity, Function0 callback) {
		// With the flag on, the ad shows 1000 ms after the loading dialog appears; if showing the
		// dialog throws, the ad shows at once.
		if (AdFlags.showLoadingDialog) {
			try {
				showLoading(activity);
				handler.postDelayed(() -> showAdAfterDelay(this, activity, callback), 1000L);
			} catch (Exception e) {
				showFullScreenAd(activity, callback);
			}
		} else {
			showFullScreenAd(activity, callback);
		}
	}

	public final void showLoading(Activity activity) {
		// Dismisses any earlier dialog first, so only one is kept in loadingHelper.
		hideLoading(activity);
		loadingHelper = new LoadingDialog(activity);
		loadingHelper.show(activity);
	}

	public final void blackenLoading() {
		try {
			if (loadingHelper != null) {
				loadingHelper.setBlackBackground();
			}
		} catch (Exception e) {
		}
	}

	public final void hideLoading(Activity activity) {
		// Dismissal errors are ignored, so the ad callbacks still go on to invoke callback.
		try {
			if (loadingHelper != null) {
				loadingHelper.dismissIfAlive(activity);
			}
		} catch (Exception e) {
		}
	}

	private void setAppOpenAd(AppOpenAd appOpenAd) {
		this.appOpenAd = appOpenAd;
	}

	private void setCanLoadAd(boolean canLoadAd) {
		this.canLoadAd = canLoadAd;
	}

	public static final void showAdAfterDelay(AppOpenManager this$0, Activity activity, Function0 callback) {
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		Intrinsics.checkNotNullParameter(activity, "$mContext");
		Intrinsics.checkNotNullParameter(callback, "$callback");
		// By now the ad may have been cleared, in which case showFullScreenAd does nothing.
		this$0.showFullScreenAd(activity, callback);
	}

}

/*
 * Runs the launch sequence. onCreate resets the ad state, initializes the SDKs, preferences,
 * Firebase and consent, loads the splash image and starts the ad chain. The chain fetches ad
 * config, then shows a first splash interstitial, and when that closes a second one; the second
 * close opens the next screen. navigateToNextScreen picks the language screen on first use and the
 * bottom-navigation screen otherwise, guarded by the static AdFlags.mainStarted. The pause and
 * resume hooks pass lifecycle changes on to the interstitial controller.
 */
package com.dratara.navigation.map.route.finder.app;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import ads.AdManager;
import ads.DrawableRes;
import ads.LayoutIds;
import ads.SplashActivityBase;
import ads.ViewIds;

import app.interstitial.InterstitialCallback;
import app.interstitial.SplashInterstitialController;

import com.dratara.navigation.map.route.finder.app.game_activity.LanguagesActivity;
import com.dratara.navigation.map.route.finder.app.game_constant.MyApp;

import consent.ConsentHelper;

import flags.AdFlags;

import app.util.PreferenceStore;

import com.android.billingclient.api.BillingResult;
import com.google.firebase.FirebaseApp;

@SuppressLint("CustomSplashScreen")
public class MySplashActivity extends SplashActivityBase {
	public ConsentHelper consentHelper;
	public SplashInterstitialController interstitialController;

	public final void startAdFlow() {
		// loadInterstitialAd starts only from the config callback; if that callback never comes,
		// nothing here leaves the splash.
		AdManager.INSTANCE.fetchConfig(() -> loadInterstitialAd());
	}

	public final void navigateToNextScreen() {
		// AdFlags.mainStarted is static and cleared in onCreate. It stops a repeated close callback
		// from opening the next screen twice.
		if (AdFlags.mainStarted) {
			return;
		} else {
			AdFlags.mainStarted = true;
			// First run goes to LanguagesActivity, later runs go to BottomNavigationActivity.
			if (preferences.isFirstTime()) {
				startActivity(new Intent(this, LanguagesActivity.class));
			} else {
				startActivity(new Intent(this, BottomNavigationActivity.class));
			}
			// Finishing removes the splash, so back from the next screen does not return to it.
			finish();
		}
	}

	public void onSplashReady() {
	}

	public final void loadInterstitialAd() {
		interstitialController.startSplashAd(activity, true, new InterstitialCallback() {
			@Override
			public void onAdStarting() {
			}

			@Override
			public void onAdClosed() {
				onFirstAdClosed(MySplashActivity.this);
			}
		});
	}

	public static void onFirstAdClosed(MySplashActivity activity) {
		activity.showInterstitialAd();
	}

	public final void showInterstitialAd() {
		interstitialController.showSplashInterstitial(activity, true, new InterstitialCallback() {
			@Override
			public void onAdStarting() {
			}

			@Override
			public void onAdClosed() {
				onSecondAdClosed(MySplashActivity.this);
			}
		});
	}

	public static void onSecondAdClosed(MySplashActivity activity) {
		activity.navigateToNextScreen();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A new splash starts a new flow, so the guard of the previous one is cleared.
		AdFlags.mainStarted = false;
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(LayoutIds.SPLASH_LAYOUT);
		// AdManager is a shared singleton, so native and pending ads from an earlier session are
		// cleared before the new chain starts.
		AdManager.INSTANCE.getNativeAds().clear();
		AdManager.INSTANCE.getPendingAds().clear();
		interstitialController.resetState();

		// Failures are ignored so the splash keeps going. If initSdks throws, PreferenceStore.init
		// is skipped because both calls share one try.
		try {
			((MyApp) MyApp.Companion.getContext()).initSdks();
			PreferenceStore.init(this);
		} catch (Exception e) {
		}

		try {
			// In its own try, so a Firebase failure does not stop consent and the ad chain.
			FirebaseApp.initializeApp(this);
		} catch (Exception e) {
		}

		consentHelper = new ConsentHelper(this, new ConsentHelper.Callback() {
			@Override
			public void onUpdated() {
				AdFlags.adsDisabled = preferences.isPremium();
			}

			@Override
			public void onReady() {
				((MyApp) MyApp.Companion.getContext()).showAppOpenAd();
			}

			@Override
			public void onResult(BillingResult result) {

			}
		});

		// adsDisabled is set here from preferences and set again whenever consent reports an update.
		AdFlags.adsDisabled = preferences.isPremium();
		ImageView imageView = findViewById(ViewIds.SPLASH_IMAGE);
		imageLoader.load(DrawableRes.splashImage).into(imageView);
		// Called last, after adsDisabled has been set from preferences.
		startAdFlow();
	}

	@Override
	public void onDestroy() {
		ConsentHelper helper = consentHelper;
		if (helper != null) {
			helper.release();
			// Nulling the field makes a repeated onDestroy skip the release.
			consentHelper = null;
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		// markPendingClose here pairs with flushPendingClose in onResume; both run before the
		// super call.
		interstitialController.markPendingClose();
		super.onPause();
	}

	@Override
	public void onResume() {
		interstitialController.flushPendingClose();
		super.onResume();
	}
}

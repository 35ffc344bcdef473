package ads;

import com.dratara.navigation.map.route.finder.app.MySplashActivity;

import app.interstitial.SplashInterstitialController;

public abstract class SplashActivityBinder {

    /**
     * Overwrites activity.interstitialController and replaces any earlier controller; null is not rejected.
     */
    public static void bind(MySplashActivity activity, SplashInterstitialController controller) {
        activity.interstitialController = controller;
    }
}

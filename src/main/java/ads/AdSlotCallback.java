/*
 * Receives the three outcomes of one ad slot: a finished load, a recorded impression, and a failed
 * load with its error.
 */
package ads;

import com.google.android.gms.ads.LoadAdError;

/**
 * Callbacks for a finished load, an impression and a failed load.
 */
public interface AdSlotCallback {
    void onAdLoaded();

    void onAdImpression();

    void onAdFailedToLoad(LoadAdError error);

    abstract class AdListenerHelper {
        public static void initListener(AdSlotCallback listener) {
        }
    }
}

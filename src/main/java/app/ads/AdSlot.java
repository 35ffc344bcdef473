package app.ads;

import ads.AdSlotCallback;
import ads.AdManager;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Native ad slot.
 *
 * Forwards GMS ad events to an optional callback and logs click, impression
 * and show events tagged with the screen name and the ad type.
 */
public final class AdSlot {

    /**
     * Optional. Only failure, impression and load events are forwarded to it; clicks are only
     * logged.
     */
    private AdSlotCallback callback;
    private String screenName = "";
    private String adType = "";

    private final ScreenAdListener listener = new ScreenAdListener();

    private final class ScreenAdListener extends AdListener {
        @Override
        public void onAdClicked() {
            super.onAdClicked();
            // Empty until showFrom runs, so clicks and impressions before it are not logged.
            if (screenName.length() > 0) {
                AdManager.INSTANCE.logAnalyticsEvent(
                        screenName + "_" + adType + "_Click"
                );
            }
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            // Read once into a local so the null check and the call use the same callback, even if
            // setCallback runs in between.
            AdSlotCallback c = callback;
            if (c != null) c.onAdFailedToLoad(loadAdError);
        }

        @Override
        public void onAdImpression() {
            super.onAdImpression();
            AdSlotCallback c = callback;
            if (c != null) c.onAdImpression();

            if (screenName.length() > 0) {
                AdManager.INSTANCE.logAnalyticsEvent(
                        screenName + "_" + adType + "_Imper"
                );
            }
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            AdSlotCallback c = callback;
            if (c != null) c.onAdLoaded();
        }
    }

    @NonNull
    public AdListener getListener() {
        return listener;
    }

    public void setCallback(@Nullable AdSlotCallback callback) {
        this.callback = callback;
    }

    public void setAdType(@NonNull String adType) {
        this.adType = adType;
    }

    /**
     * Records the screen the ad is shown from (spaces become underscores)
     * and logs a show event when the screen name is not empty.
     */
    public void showFrom(@NonNull String fromScreen) {
        // normalize screen name
        screenName = fromScreen;
        // Replacing spaces keeps the length, so testing fromScreen below is the same as testing
        // screenName. Example: "Home Screen" with type "Banner" logs "Home_Screen_Banner_Show".
        if (screenName.contains(" ")) {
            screenName = screenName.replace(" ", "_");
        }

        // analytics
        if (fromScreen.length() > 0) {
            AdManager.INSTANCE.logAnalyticsEvent(
                    screenName + "_" + adType + "_Show"
            );
        }
    }

}

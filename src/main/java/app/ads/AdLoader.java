/*
 * Requests one native ad per call and reports the result. loadNativeAd gives up at once when ads
 * are off or the device is offline. Otherwise it builds an AdSlot whose callbacks forward to the
 * callback field, gives the slot's listener to the ad loader builder, and on success draws the ad
 * through AdManager before passing the ad and the slot to onAdShown. The field is read when each
 * event fires, so setCallback redirects the results of requests already running.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

import ads.AdSlotCallback;
import ads.AdManager;
import app.R;
import callbacks.AdLoadCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import network.ConnectivityRepository;

/**
 * Loads native ads for one placement. A loaded ad is drawn into the screen's frame and handed to
 * the screen; a failed load, also one skipped offline, reaches the callback set at that time.
 */
public final class AdLoader {
    public final Context context;
    public final ConnectivityRepository connectivityRepository;
    private AdLoadCallback callback;

    public AdLoader(Context context, ConnectivityRepository connectivityRepository) {
        this.context = context;
        this.connectivityRepository = connectivityRepository;
    }

    public final void setCallback(AdLoadCallback callback) {
        this.callback = callback;
    }

    public final void loadNativeAd(final Activity activity, boolean isShowAd, final LinearLayout adFrame,
                                   final boolean useLargeAd, final AdSize adType, String key,
                                   final Function2<NativeAd, AdSlot, Unit> onAdShown) {
        // A skip reports failure synchronously, before this method returns, and sends no request.
        if (!isShowAd || !connectivityRepository.isConnected()) {
            // Copied to a local so the null check and the call see the same value, even if
            // setCallback runs in between.
            AdLoadCallback c = callback;
            if (c != null) c.onAdFailedToLoad();
            return;
        }
        final AdSlot adSlot = new AdSlot();
        adSlot.setAdType("Native");
        adSlot.setCallback(new AdSlotCallback() {
            @Override
            public void onAdLoaded() {
                AdLoadCallback c = callback;
                if (c != null) c.onAdLoaded();
            }

            @Override
            public void onAdImpression() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                AdLoadCallback c = callback;
                if (c != null) c.onAdFailedToLoad();
            }
        });
        // The native ad unit id is read from string resources on every call.
        new com.google.android.gms.ads.AdLoader.Builder(context, context.getString(R.string.native_ad_unit_id))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // Drawing happens before onAdShown, so the receiver gets an ad that is
                        // already in the frame.
                        AdManager.INSTANCE.loadAdIntoFrame(activity, adFrame, nativeAd, useLargeAd, adType);
                        onAdShown.invoke(nativeAd, adSlot);
                    }
                })
                .withAdListener(adSlot.getListener())
                .build()
                .loadAd(new AdRequest.Builder().build());
    }
}

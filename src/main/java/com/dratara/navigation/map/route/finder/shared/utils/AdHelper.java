/*
 * Shows one native ad in a frame that starts hidden. attach hides the frame, builds an AdLoader
 * with its own ConnectivityRepository, and registers a callback that empties and re-hides the
 * frame on failure. It then requests a large ad with a bottom call-to-action under
 * EXIT_NATIVE_KEY. Each ad delivered replaces and destroys the one held before it.
 */
package com.dratara.navigation.map.route.finder.shared.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.nativead.NativeAd;

import app.ads.AdLoader;
import app.ads.AdSize;
import callbacks.AdLoadCallback;
import kotlin.Unit;
import network.ConnectivityRepository;

/**
 * A native ad in a frame of a screen outside the NativeAdActivity family (MainActivity's exit
 * panel), loaded through the app's AdLoader. The frame stays hidden until an ad arrives.
 */
public class AdHelper {
    private final Activity activity;
    private NativeAd nativeAd;

    /** adType and network name the old ad placement; the app's native ads are the only kind here. */
    public AdHelper(Activity activity, int adType, String network) {
        this.activity = activity;
    }

    /** Requests one native ad and shows it in the frame; a failed request leaves the frame hidden. */
    public void attach(final LinearLayout adFrame) {
        // Hidden before the request, so nothing shows until the load has an outcome; a failure
        // keeps the frame hidden.
        adFrame.setVisibility(View.GONE);
        AdLoader loader = new AdLoader(activity, new ConnectivityRepository(
                (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)));
        loader.setCallback(new AdLoadCallback() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad() {
                // Clears anything already placed in the frame before hiding it, so a failed load
                // leaves no partial ad behind.
                adFrame.removeAllViews();
                adFrame.setVisibility(View.GONE);
            }

            @Override
            public void onAdDismissed() {
            }
        });
        loader.loadNativeAd(activity, true, adFrame, true, AdSize.LARGE_BOTTOM_CTA, "EXIT_NATIVE_KEY", (ad, adSlot) -> {
            // Releases any ad kept from an earlier attach before storing the new one, so at most
            // one NativeAd is held at a time.
            destroy();
            nativeAd = ad;
            return Unit.INSTANCE;
        });
    }

    public void destroy() {
        // The null check lets destroy run before any ad has loaded or twice in a row; nativeAd is
        // cleared either way.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        nativeAd = null;
    }
}

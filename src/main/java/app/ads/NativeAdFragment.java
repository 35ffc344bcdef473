package app.ads;

import ads.AdManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import callbacks.AdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import flags.AdFlags;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Same loading flow as NativeAdActivity, except that an ad already held is re-rendered into the
 * frame on every showAdIfReady call, including each onResume.
 */
public abstract class NativeAdFragment extends InjectableFragment {
    String fromScreen = "";
    private NativeAd nativeAd;
    String adKey="";
    private LinearLayout adFrame;
    private AdEntry adEntry;

    boolean enabled = true;
    boolean reuseAd;
    AdSize adType = AdSize.SMALL_BOTTOM_CTA;
    boolean adRequested;

    /** Guards against duplicate loads during rapid state changes (resume/loaded). */
    private boolean loading;

    public final void destroyNativeAd() {
        try {
            // Cleared first so a later showAdIfReady does not start a load. Exceptions are
            // swallowed so onDestroy still reaches super.onDestroy().
            adRequested = false;
            if (nativeAd != null) nativeAd.destroy();
            nativeAd = null;
        } catch (Exception e) {
            // ignore
        }
    }

    public final void hideAdFrame() {
        if (adFrame != null) {
            adFrame.setVisibility(View.GONE);
            adFrame.removeAllViews();
        }
    }

    /**
     * Binds the ad frame and settings for this screen, finds or creates the
     * loader entry for the key and tries to show the ad.
     */
    public final void loadAd(final String key, final boolean enabled, LinearLayout adFrame, boolean reuseAd, AdSize adType, final String fromScreen) {
        // bind host frame
        this.adFrame = adFrame;
        // Stored even when false so a later showAdIfReady hides the frame.
        this.enabled = enabled;

        if (enabled) {
            this.adKey = key;
            this.reuseAd = reuseAd;
            this.adType = adType;
            this.fromScreen = fromScreen;
            // Mark that a load was requested
            adRequested = true;

            int relevantPosition = -1;
            List<AdEntry> pendingAds = AdManager.INSTANCE.getPendingAds();
            for (int i = 0, pendingAdsSize = pendingAds.size(); i < pendingAdsSize; i++) {
                AdEntry entry = pendingAds.get(i);
                if (key.equals(entry.getKey())) {
                    relevantPosition = i;
                    break;
                }
            }
            if (relevantPosition == -1) {
                // After appending, the rescan finds the new entry at the old list size. For
                // example, two entries without the key give index 2.
                pendingAds.add(new AdEntry(new AdLoader(activity, connectivityRepository), key));
                for (int i = 0, pendingAdsSize = pendingAds.size(); i < pendingAdsSize; i++) {
                    AdEntry entry = pendingAds.get(i);
                    if (key.equals(entry.getKey())) {
                        relevantPosition = i;
                        break;
                    }
                }
            }

            if (relevantPosition != -1) {
                // Kept so onResume and onPause can reach this key's loader.
                adEntry = AdManager.INSTANCE.getPendingAds().get(relevantPosition);
                // One immediate attempt, no scheduling
                showAdIfReady();
            } else {
                hideAdFrame();
            }
        } else {
            hideAdFrame();
        }
    }

    /**
     * Attempts to show the ad if all conditions are met.
     * This must be safe to call from onResume or after externally observed state changes.
     */
    public final void showAdIfReady() {
        // Guard: ad not prepared or not valid
        if (adEntry == null || !enabled || AdFlags.adsDisabled) {
            // Before loadAd runs, adEntry and adFrame are both null, so this hide does nothing.
            hideAdFrame();
            return;
        }

        // Guard: loader not available
        AdLoader loader = adEntry.getLoader();
        if (loader == null) {
            return;
        }

        // Já sinalizámos que carregamento deve acontecer?
        if (!adRequested) {
            return; // no load was requested, so nothing is loaded
        }

        // Load a new ad, or re-render the one already held
        if (nativeAd == null) {
            // Guard against duplicate load kicks while one is in progress
            if (!loading) {
                // Set before the request so a re-entry from onResume or onAdLoaded starts no
                // second load; every callback path clears it.
                loading = true;
                loader.setCallback(new AdLoadCallback() {
                    @Override
                    public void onAdLoaded() {
                        loading = false;
                        if (!activity.isFinishing()
                                && !activity.isDestroyed()
                                && !activity.isChangingConfigurations()) {
                            // loading is already false here, so this re-entry issues a new
                            // loadNativeAd call.
                            if (nativeAd == null) showAdIfReady();
                        }
                    }
                    @Override
                    public void onAdFailedToLoad() {
                        loading = false;
                        if (!activity.isFinishing()
                                && !activity.isDestroyed()
                                && !activity.isChangingConfigurations()) {
                            hideAdFrame();
                        }
                    }
                    @Override public void onAdDismissed() { loading = false; }
                });

                loader.loadNativeAd(activity, true, adFrame, reuseAd, adType, adKey, new Function2<NativeAd, AdSlot, Unit>() {
                    @Override
                    public Unit invoke(NativeAd nativeAd1, AdSlot adSlot) {
                        loading = false;
                        // adRequested is false once onDestroy has run, so a fragment already
                        // destroyed keeps no ad either.
                        if (adRequested && !activity.isFinishing()
                                && !activity.isDestroyed()
                                && !activity.isChangingConfigurations()) {
                            // Detached once an ad is delivered so later loader events do not
                            // re-enter showAdIfReady.
                            loader.setCallback(null);
                            nativeAd = nativeAd1;
                            if (adSlot != null) {
                                adSlot.showFrom(fromScreen);
                            }
                        } else {
                            // No screen keeps an ad delivered after it left, so it is released.
                            nativeAd1.destroy();
                        }
                        return Unit.INSTANCE;
                    }
                });
            }
        } else {
            try {
                // Redraws the held ad into the frame. A failure is only logged, so onResume
                // carries on.
                AdManager.INSTANCE.loadAdIntoFrame(activity, adFrame, nativeAd, reuseAd, adType);
            } catch (Exception e) {
                Log.d("cvv", "updateAdColor: "+e.getMessage());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // One immediate attempt after potential external state changes
        showAdIfReady();
    }

    @Override
    public void onDestroy() {
        destroyNativeAd();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Loader events are detached while paused so they do not reach this fragment. A load
        // still out can then no longer clear loading, so it is cleared here and onResume's
        // showAdIfReady starts a new one.
        AdLoader loader = adEntry != null ? adEntry.getLoader() : null;
        if (loader != null) loader.setCallback(null);
        loading = false;
    }
}

package app.ads;

import ads.AdManager;
import android.view.View;
import android.widget.LinearLayout;
import callbacks.AdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import flags.AdFlags;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * One native ad per screen plus an optional exit ad. Loaders are shared through AdManager's
 * pending list with one entry per key, so screens using the same key share a loader.
 */
public abstract class NativeAdActivity extends InjectableActivity {

    String fromScreen = "";
    private NativeAd nativeAd;
    /**
     * Exit ad, kept apart from nativeAd. onDestroy does not release it; only destroyExitAd
     * does.
     */
    private NativeAd exitAd;
    /** Shared loader the exit ad's callback is set on; onDestroy detaches that callback. */
    private AdLoader exitLoader;

    String adKey="";

    private LinearLayout adFrame;
    private AdEntry adEntry;

    boolean enabled = true;
    boolean reuseAd;
    AdSize adType = AdSize.SMALL_BOTTOM_CTA;
    /**
     * Set by loadAd and cleared by destroyNativeAd. showAdIfReady does nothing while it is false.
     */
    boolean adRequested;

    /** Guards against duplicate loads during rapid state changes (resume/loaded). */
    private boolean loading;

    private void destroyNativeAd() {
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

    public final void destroyExitAd() {
        if (exitAd != null) exitAd.destroy();
        exitAd = null;
    }

    public final void hideAdFrame() {
        if (adFrame != null) {
            adFrame.setVisibility(View.GONE);
            adFrame.removeAllViews();
        }
    }

    public final void loadExitAd(final String key,
                           final boolean enabled,
                           final LinearLayout adFrameExit,
                           final boolean reuseAd,
                           final AdSize adType,
                           final String fromScreen) {
        // The caller flag, the network and the global flag must all allow the exit ad. Otherwise
        // the exit frame is hidden.
        if (enabled && connectivityRepository.isConnected() && !AdFlags.adsDisabled) {

            int relevantPosition = -1;
            List<AdEntry> pendingAds = AdManager.INSTANCE.getPendingAds();
            for (int i = 0, pendingAdsSize = pendingAds.size(); i < pendingAdsSize; i++) {
                AdEntry entry = pendingAds.get(i);
                if (key.equals(entry.getKey())) {
                    relevantPosition = i;
                    break;
                }
            }
            // After appending, the rescan finds the new entry at the old list size. For example,
            // three entries without the key give index 3.
            if (relevantPosition == -1) {
                pendingAds.add(new AdEntry(new AdLoader(getActivity(), connectivityRepository), key));
                for (int i = 0, pendingAdsSize = pendingAds.size(); i < pendingAdsSize; i++) {
                    AdEntry entry = pendingAds.get(i);
                    if (key.equals(entry.getKey())) {
                        relevantPosition = i;
                        break;
                    }
                }
            }

            if (relevantPosition != -1) {
                // The index is used on a fresh getPendingAds() result, so it relies on that list
                // keeping its order between calls.
                final AdLoader loader = AdManager.INSTANCE.getPendingAds().get(relevantPosition).getLoader();
                // Once an exit ad is held, further calls load nothing and leave the frame as it
                // is.
                if (exitAd == null) {
                    exitLoader = loader;
                    loader.setCallback(new AdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad() {
                            // UI work is skipped while the activity is finishing, destroyed or
                            // being recreated.
                            if (!getActivity().isFinishing()
                                    && !getActivity().isDestroyed()
                                    && !getActivity().isChangingConfigurations()) {
                                adFrameExit.setVisibility(View.GONE);
                                adFrameExit.removeAllViews();
                            }
                        }

                        @Override
                        public void onAdDismissed() {
                        }

                        @Override
                        public void onAdLoaded() {
                            if (!getActivity().isFinishing()
                                    && !getActivity().isDestroyed()
                                    && !getActivity().isChangingConfigurations()) {
                                // Re-enters with the same arguments. The exitAd check stops
                                // this once the display callback has stored an ad.
                                if (exitAd == null) {
                                    loadExitAd(key, enabled, adFrameExit, reuseAd, adType, fromScreen);
                                }
                            }
                        }
                    });

                    loader.loadNativeAd(getActivity(), true, adFrameExit, reuseAd, adType, key, new Function2<NativeAd, AdSlot, Unit>() {
                        @Override
                        public Unit invoke(NativeAd nativeAd1, AdSlot adSlot) {
                            if (!getActivity().isFinishing()
                                    && !getActivity().isDestroyed()
                                    && !getActivity().isChangingConfigurations()) {
                                // The callback is dropped once an ad is delivered so later loader
                                // events do not re-enter loadExitAd.
                                loader.setCallback(null);
                                exitAd = nativeAd1;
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
                adFrameExit.setVisibility(View.GONE);
                adFrameExit.removeAllViews();
            }
        } else {
            adFrameExit.setVisibility(View.GONE);
            adFrameExit.removeAllViews();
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
            // Key and settings change only on an enabled call; a disabled call keeps the previous
            // ones.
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
                pendingAds.add(new AdEntry(new AdLoader(getActivity(), connectivityRepository), key));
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
            hideAdFrame();
            return;
        }

        // Guard: loader not available
        AdLoader loader = adEntry.getLoader();
        // Returns without hiding the frame.
        if (loader == null) {
            return;
        }

        // Já sinalizámos que carregamento deve acontecer?
        if (!adRequested) {
            return; // no load was requested, so nothing is loaded
        }

        // Load only when no ad is held and no load is in progress
        if (nativeAd == null && !loading) {
            // Set before the request so a re-entry from onResume or onAdLoaded starts no second
            // load; every callback path clears it. When an ad is already held, nothing is done and
            // the frame keeps what it shows.
            loading = true;
            loader.setCallback(new AdLoadCallback() {
                @Override
                public void onAdLoaded() {
                    loading = false;
                    if (!getActivity().isFinishing()
                            && !getActivity().isDestroyed()
                            && !getActivity().isChangingConfigurations()) {
                        // loading is already false here, so this re-entry issues a new
                        // loadNativeAd call.
                        if (nativeAd == null) showAdIfReady();
                    }
                }
                @Override
                public void onAdFailedToLoad() {
                    loading = false;
                    if (!getActivity().isFinishing()
                            && !getActivity().isDestroyed()
                            && !getActivity().isChangingConfigurations()) {
                        hideAdFrame();
                    }
                }
                @Override public void onAdDismissed() { loading = false; }
            });

            loader.loadNativeAd(getActivity(), true, adFrame, reuseAd, adType, adKey, new Function2<NativeAd, AdSlot, Unit>() {
                @Override
                public Unit invoke(NativeAd nativeAd1, AdSlot adSlot) {
                    loading = false;
                    if (!getActivity().isFinishing()
                            && !getActivity().isDestroyed()
                            && !getActivity().isChangingConfigurations()) {
                        // Detached once an ad is delivered so later loader events do not re-enter
                        // showAdIfReady.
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
    }

    @Override
    public void onDestroy() {
        destroyNativeAd();
        if (exitLoader != null) exitLoader.setCallback(null);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Loader events are detached while paused so they do not reach this screen. A load still
        // out can then no longer clear loading, so it is cleared here and onResume's showAdIfReady
        // starts a new one.
        AdLoader loader = adEntry != null ? adEntry.getLoader() : null;
        if (loader != null) loader.setCallback(null);
        loading = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // One immediate attempt after potential external state changes
        showAdIfReady();
    }
}

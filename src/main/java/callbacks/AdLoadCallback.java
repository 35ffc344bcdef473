/*
 * Three notices from an ad load: the ad arrived, the load failed, or the ad was dismissed.
 */
package callbacks;

/**
 * Events of a native ad load, as the screens' ad loaders report them.
 */
public interface AdLoadCallback {
    void onAdLoaded();

    void onAdFailedToLoad();

    void onAdDismissed();
}

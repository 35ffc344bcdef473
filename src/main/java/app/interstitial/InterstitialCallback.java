/*
 * Notifies a screen when an interstitial starts and when its flow ends.
 */
package app.interstitial;

public interface InterstitialCallback {
    public void onAdClosed();
    public void onAdStarting();
}

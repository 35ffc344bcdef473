/*
 * Declares the callback that performs field injection into a NativeAdActivity.
 */
package app.ads;

public interface ActivityInjector {
    void injectActivity(NativeAdActivity activity);
}

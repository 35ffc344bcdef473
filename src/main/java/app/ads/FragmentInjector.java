/*
 * Declares the callback that performs field injection into a NativeAdFragment.
 */
package app.ads;

public interface FragmentInjector {
    void injectFragment(NativeAdFragment fragment);
}

// Stand-in for AdMob (not served): why an ad did not load.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    static final String SDK_DOMAIN = "com.google.android.gms.ads";

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The answer to every load here: no ad server is reachable, so nothing fills. */
    static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", SDK_DOMAIN);
    }
}

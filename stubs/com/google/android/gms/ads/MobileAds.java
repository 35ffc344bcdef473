// Stand-in for AdMob (not served): SDK start-up; there is no ad server to reach, so there is nothing to set up.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private MobileAds() {
    }

    /**
     * Does nothing in this stub.
     */
    public static void initialize(Context context) {
    }
}

/*
 * Static factory returning a fused location client for the given context. LocationLiveData obtains
 * its own client the same way, through LocationServices, rather than through this method.
 */
package modules;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

/** Provides the fused location client injected into the two my-location screens. */
public final class LocationModule {
    private LocationModule() {
    }

    public static FusedLocationProviderClient provideFusedLocationClient(Context context) {
        return LocationServices.getFusedLocationProviderClient(context);
    }
}

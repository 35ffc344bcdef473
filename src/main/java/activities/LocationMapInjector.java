/*
 * Gives a MyLocationMapActivity its fused location client by assigning the activity's field
 * directly. The field holds whatever is passed, null included.
 */
package activities;

import com.dratara.navigation.map.route.finder.app.game_activity.MyLocationMapActivity;
import com.google.android.gms.location.FusedLocationProviderClient;

/** Member injector of MyLocationMapActivity. */
public final class LocationMapInjector {
    private LocationMapInjector() {
    }

    public static void injectFusedLocationClient(MyLocationMapActivity instance, FusedLocationProviderClient fusedLocationClient) {
        instance.fusedLocationClient = fusedLocationClient;
    }
}

/*
 * Gives a MyLocationActivity its fused location client by assigning the activity's field directly.
 * The field holds whatever is passed, null included.
 */
package activities;

import com.dratara.navigation.map.route.finder.app.game_activity.MyLocationActivity;
import com.google.android.gms.location.FusedLocationProviderClient;

/** Member injector of MyLocationActivity. */
public final class LocationInjector {
    private LocationInjector() {
    }

    public static void injectFusedLocationClient(MyLocationActivity instance, FusedLocationProviderClient fusedLocationClient) {
        instance.fusedLocationClient = fusedLocationClient;
    }
}

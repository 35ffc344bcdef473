/*
 * Implementations fill the injectable fields of a MyLocationActivity; note that the method is
 * named injectLocationActivity.
 */
package injection;

import com.dratara.navigation.map.route.finder.app.game_activity.MyLocationActivity;

/**
 * The activity component injects the my-location screen through this type.
 */
public interface MyLocationActivityInjector {
    void injectLocationActivity(MyLocationActivity activity);
}

/*
 * Declares the single call an activity component makes to fill a MyLocationMapActivity's injected
 * fields.
 */
package activities;

import com.dratara.navigation.map.route.finder.app.game_activity.MyLocationMapActivity;

/**
 * The activity component injects the my-location map screen through this type.
 */
public interface MyLocationMapActivityInjector {
    void injectLocationMapActivity(MyLocationMapActivity activity);
}

/*
 * Adds one-time dependency injection to a NativeAdActivity subclass. It casts the generated
 * component to MyLocationMapActivityInjector and passes in the activity, cast to
 * MyLocationMapActivity.
 */
package base;

import com.dratara.navigation.map.route.finder.app.game_activity.MyLocationMapActivity;

import activities.MyLocationMapActivityInjector;
import app.ads.NativeAdActivity;

/**
 * Base of the my-location map screen: injects it once through the activity component's
 * injectLocationMapActivity, like MyLocationInjectingActivity does for the my-location screen.
 */
public abstract class MapBaseActivity extends NativeAdActivity {

    /** Whether dependencies have been injected */
    public boolean injected = false;

    /**
     * Called by InjectableActivity once a context is available; replaces the base injection, since
     * injectLocationMapActivity also sets the base members.
     */
    @Override
    public void inject() {
        // The flag turns repeated calls into no-ops. The cast of this throws ClassCastException
        // unless the concrete activity is a MyLocationMapActivity.
        if (!injected) {
            injected = true;
            ((MyLocationMapActivityInjector) generatedComponent()).injectLocationMapActivity((MyLocationMapActivity) this);
        }
    }
}

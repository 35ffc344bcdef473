/*
 * Defines the one injection entry point the component offers the splash activity, so the activity
 * never builds its own fields.
 */
package ads;

import com.dratara.navigation.map.route.finder.app.MySplashActivity;

public interface SplashActivityInjector {
    /**
     * Injects the splash's fields. SplashActivityBase calls this only once, guarded by its
     * injected flag.
     */
    void injectSplash(MySplashActivity activity);
}

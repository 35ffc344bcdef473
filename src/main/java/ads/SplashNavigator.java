package ads;

import com.dratara.navigation.map.route.finder.app.MySplashActivity;

public interface SplashNavigator {
    /**
     * Injects the splash's fields. SplashActivityBase calls this only once, guarded by its
     * navigated flag.
     */
    void injectSplash(MySplashActivity activity);
}

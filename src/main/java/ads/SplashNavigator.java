package ads;

import com.dratara.navigation.map.route.finder.app.MySplashActivity;

public interface SplashNavigator {
    /**
     * SplashActivityBase calls this only once, guarded by its navigated flag.
     */
    void navigate(MySplashActivity activity);
}

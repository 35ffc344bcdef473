/*
 * Declares one injection hook that receives the MyApp application instance.
 */
package app.util;

import com.dratara.navigation.map.route.finder.app.game_constant.MyApp;

public interface AppInjector {
    void injectApp(MyApp app);
}

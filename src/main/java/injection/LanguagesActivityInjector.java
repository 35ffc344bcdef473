/*
 * Implementations fill the injectable fields of the given LanguagesActivity instance.
 */
package injection;

import com.dratara.navigation.map.route.finder.app.game_activity.LanguagesActivity;

/**
 * The activity component injects the language screen through this type.
 */
public interface LanguagesActivityInjector {
    void injectLanguagesActivity(LanguagesActivity activity);
}

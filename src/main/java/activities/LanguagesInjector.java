/*
 * Gives a LanguagesActivity its language adapter by writing straight into the activity's field,
 * with no check on the value passed.
 */
package activities;

import com.dratara.navigation.map.route.finder.app.game_activity.LanguagesActivity;

import app.adapter.LanguageAdapter;

/** Member injector of LanguagesActivity. */
public final class LanguagesInjector {
    private LanguagesInjector() {
    }

    public static void injectLanguageAdapter(LanguagesActivity instance, LanguageAdapter languagesAdapter) {
        instance.languagesAdapter = languagesAdapter;
    }
}

/*
 * Static setters that write an AppOpenManager and a PreferenceStore into MyApp's public fields. A
 * repeated call replaces the previous instance, and a null argument clears the field.
 */
package app.util;

import com.dratara.navigation.map.route.finder.app.ads.openAd.AppOpenManager;
import com.dratara.navigation.map.route.finder.app.game_constant.MyApp;

/**
 * Field setters for MyApp. Each one overwrites the current value without any check.
 */
public abstract class AppInjector_MembersInjector {
    public static void injectAppOpenManager(MyApp application, AppOpenManager ad) {
        application.mAppOpenManager = ad;
    }

    public static void injectSharedPreference(MyApp application, PreferenceStore sharedPreference) {
        application.mySharedPreference = sharedPreference;
    }
}

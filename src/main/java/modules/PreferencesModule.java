/*
 * Static factory returning the given context's default shared-preferences file; the private
 * constructor prevents instantiation of the class.
 */
package modules;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** Provides the app's preference file; PreferenceStore(Context) opens the same one. */
public final class PreferencesModule {
    private PreferencesModule() {
    }

    public static SharedPreferences provideSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}

/*
 * Checks that MyApp, on attachBaseContext, applies the language stored in PreferenceStore, here
 * "fr", to both DateFormatter and the resources. The finally block restores
 * DateFormatter.languageCode and the default Locale, which are static and would otherwise leak
 * into later tests.
 */
package com.dratara.navigation.map.route.finder.app.game_constant;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dratara.navigation.map.route.finder.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import app.util.DateFormatter;
import app.util.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class MyAppTest {
    @Test
    public void aNewProcessStartsInTheStoredLanguage() {
        Application running = RuntimeEnvironment.getApplication();
        new PreferenceStore(running).setSelectedLanguageCode("fr");
        Locale before = Locale.getDefault();
        try {
            MyApp started = new MyApp();
            started.attachBaseContext(running.getBaseContext());
            assertEquals("fr", DateFormatter.languageCode);
            // The French main_nav_home string shows that resources resolve in the stored language.
            assertEquals("Accueil", started.getString(R.string.main_nav_home));
        } finally {
            DateFormatter.languageCode = "en";
            Locale.setDefault(before);
        }
    }
}

/*
 * Base screen that applies the saved language before its resources load. On creation it reads the
 * first-run flag and the saved colour index ("ColorPos", default 0) from a PreferenceStore, then
 * tints the status bar with the themed colour.
 */
package app.util;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import app.util.PreferenceStore;

public abstract class BaseActivity extends AppCompatActivity {
    public PreferenceStore prefsHelper;
    public Boolean firstRun;

    @Override
    public void attachBaseContext(Context base) {
        // The chosen language applies to every screen built on this class.
        super.attachBaseContext(LocaleUtils.updateLocale(base));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefsHelper = new PreferenceStore(this);
        firstRun = prefsHelper.isFirstTime();
        AppUtils.themeIndex = prefsHelper.getInt("ColorPos", 0);
        AppUtils.applyStatusBarColor(this, AppUtils.getThemedColor(this));

    }

}

package app.util;

import android.content.SharedPreferences;

public final class PreferenceStore
{

    public final SharedPreferences preferences;
    public PreferenceStore(SharedPreferences sharedPreferences)
    {
        preferences = sharedPreferences;
    }

    public void setSelectedLanguageCode(String languageCode)
    {
        preferences.edit().putString("SELECTED_LANGUAGE_CODE_KEY", languageCode).apply();
    }

    public String getLanguageCode()
    {
        // Returns "en" until a language code has been saved.
        return String.valueOf(preferences.getString("SELECTED_LANGUAGE_CODE_KEY", "en"));
    }

    public void setFirstTime(boolean b)
    {
        preferences.edit().putBoolean("isFirstTime_KEY", b).apply();
    }

    public int getInt(String key,int defaultValue)
    {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt2(String key,int value)
    {
        // apply updates memory at once and writes to disk in the background.
        preferences.edit().putInt(key,value).apply();
    }

    public boolean isFirstTime()
    {
        // Returns true until setFirstTime(false) has been stored.
        return preferences.getBoolean("isFirstTime_KEY", true);
    }

}

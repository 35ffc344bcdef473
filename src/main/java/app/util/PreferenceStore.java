package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import modules.PreferencesModule;

public final class PreferenceStore
{

    public final SharedPreferences preferences;
    public PreferenceStore(SharedPreferences sharedPreferences)
    {
        preferences = sharedPreferences;
    }

    /** Same file as the one the DI graph provides (PreferencesModule). */
    public PreferenceStore(Context context)
    {
        this(PreferencesModule.provideSharedPreferences(context));
    }

    /** Loads the preference file early; SharedPreferences instances are cached per process. */
    public static void init(Context context)
    {
        PreferencesModule.provideSharedPreferences(context);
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

    public void putInt(String key,int value)
    {
        // apply updates memory at once and writes to disk in the background.
        preferences.edit().putInt(key,value).apply();
    }

    public boolean isFirstTime()
    {
        // Returns true until setFirstTime(false) has been stored.
        return preferences.getBoolean("isFirstTime_KEY", true);
    }

    public boolean getBoolean(String key, boolean defaultValue)
    {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value)
    {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean isPremium()
    {
        return preferences.getBoolean("isPremium_KEY", false);
    }

    public void setPremium(boolean premium)
    {
        preferences.edit().putBoolean("isPremium_KEY", premium).apply();
    }

    /** Position of the language row picked in a language spinner; -1 until one is picked. */
    public int getLanguagePosition()
    {
        return preferences.getInt("LANGUAGE_POSITION_KEY", -1);
    }

    public void setLanguagePosition(int position)
    {
        preferences.edit().putInt("LANGUAGE_POSITION_KEY", position).apply();
    }

    public boolean isTermsAccepted()
    {
        return preferences.getBoolean("TERMS_ACCEPTED_KEY", false);
    }

    public void setTermsAccepted(boolean accepted)
    {
        preferences.edit().putBoolean("TERMS_ACCEPTED_KEY", accepted).apply();
    }

    /** Remove-ads purchase markers; both are "" until a purchase is seen. */
    public void savePurchaseId(String purchaseId)
    {
        preferences.edit().putString("PURCHASE_ID_KEY", purchaseId).apply();
    }

    public String getPurchaseId()
    {
        return preferences.getString("PURCHASE_ID_KEY", "");
    }

    public void saveDetails(String details)
    {
        preferences.edit().putString("PURCHASE_DETAILS_KEY", details).apply();
    }

    public String getDetails()
    {
        return preferences.getString("PURCHASE_DETAILS_KEY", "");
    }

    /** Set when the theme colour changed; the settings list is rebuilt on return while it is true. */
    public boolean isThemeChanged()
    {
        return preferences.getBoolean("isThemeChanged_KEY", false);
    }

    /** True hides the second settings block (its header and row). */
    public boolean isExtraMenuHidden()
    {
        return preferences.getBoolean("isExtraMenuHidden_KEY", false);
    }

    /** Qibla bearing in degrees stored by the compass; 0 until one is stored. */
    public void setBearing(Float bearing)
    {
        preferences.edit().putFloat("BEARING_KEY", bearing).apply();
    }

    public Float getBearing()
    {
        return preferences.getFloat("BEARING_KEY", 0f);
    }

}

/*
 * Static helpers and shared state: a date string for the current moment, an analytics call per
 * screen, three parallel arrays describing the offered languages, and a mutable current language
 * code.
 */
package app.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ads.AdManager;
import app.R;

/**
 * Date text, screen logging, and the app's languages with the code of the current one.
 */
public abstract class DateFormatter {
    /** Code of the app's language; LocaleUtils applies it to every context. */
    public static String languageCode = "en";

    /** The languages the app offers: name, flag and code at the same position. */
    public static String[] langName = {
            "English", "العربية", "বাংলা", "Deutsch", "Español", "Français", "हिन्दी",
            "Bahasa Indonesia", "Italiano", "日本語", "한국어", "Português", "Русский", "Türkçe",
            "اردو", "Tiếng Việt", "中文 (简体)"
    };
    /**
     * Must stay in step with langName and langCodes. Index 16 ties the last name, flag and code
     * together, so inserting into one array without the others shifts every entry after that
     * point.
     */
    public static int[] langFlags = {
            R.drawable.flag_lang_en, R.drawable.flag_lang_ar, R.drawable.flag_lang_bn,
            R.drawable.flag_lang_de, R.drawable.flag_lang_es, R.drawable.flag_lang_fr,
            R.drawable.flag_lang_hi, R.drawable.flag_lang_id, R.drawable.flag_lang_it,
            R.drawable.flag_lang_ja, R.drawable.flag_lang_ko, R.drawable.flag_lang_pt,
            R.drawable.flag_lang_ru, R.drawable.flag_lang_tr, R.drawable.flag_lang_ur,
            R.drawable.flag_lang_vi, R.drawable.flag_lang_zh
    };
    /**
     * The last code, zh_rCN, has a region suffix unlike the rest, so any lookup by code has to
     * match that exact string.
     */
    public static String[] langCodes = {
            "en", "ar", "bn", "de", "es", "fr", "hi", "id", "it", "ja", "ko", "pt", "ru", "tr",
            "ur", "vi", "zh_rCN"
    };

    /**
     * The current date and time in the given pattern, e.g. "dd-MM-yyyy".
     */
    public static String format(String pattern) {
        // A new SimpleDateFormat is built per call, which avoids sharing this non-thread-safe
        // class across threads. Locale.ENGLISH keeps month and day names English whatever the app
        // language, and the device's default time zone applies.
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date());
    }

    /**
     * Logs the opening of a screen as an analytics event named after it.
     */
    public static void logScreen(Context context, String screenName) {
        AdManager.INSTANCE.logAnalyticsEvent(screenName);
    }
}

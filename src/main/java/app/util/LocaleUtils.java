/*
 * Builds a Locale from a language code and applies it both as the JVM default and to a Context's
 * resource configuration. updateLocale chooses between two paths by API level. On API 24 and later
 * it returns a new context made from a changed configuration, while the older path updates the
 * given context's resources in place and returns that same context.
 */
package app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

/**
 * Applies the language in DateFormatter.languageCode to a Context.
 */
public abstract class LocaleUtils {

  public static final Context updateLocale(Context context) {
    // A null context is returned as null, without touching the locale.
    if (context == null) {
      return null;
    }

    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
        ? updateLocaleApi24(context, DateFormatter.languageCode)
        : updateLocaleLegacy(context, DateFormatter.languageCode);
  }

  public static final Context updateLocaleApi24(Context context, String languageCode) {
    Locale locale;
    // Codes written as Android resource qualifiers for Chinese map to the built-in Chinese
    // locales. Any other code, for example "fr", becomes new Locale("fr"), and a null code makes
    // that constructor throw NullPointerException.
    if (Intrinsics.areEqual(languageCode, "zh_rCN")) {
      locale = Locale.SIMPLIFIED_CHINESE;
    } else if (Intrinsics.areEqual(languageCode, "zh_rTW")) {
      locale = Locale.TRADITIONAL_CHINESE;
    } else {
      locale = new Locale(languageCode);
    }

    // This changes the process-wide default, which affects formatting beyond this context as well.
    Locale.setDefault(locale);
    Configuration configuration = context.getResources().getConfiguration();
    configuration.setLocale(locale);
    configuration.setLayoutDirection(locale);
    return context.createConfigurationContext(configuration);
  }

  public static final Context updateLocaleLegacy(Context context, String languageCode) {
    Locale locale;
    if (Intrinsics.areEqual(languageCode, "zh_rCN")) {
      locale = Locale.SIMPLIFIED_CHINESE;
    } else if (Intrinsics.areEqual(languageCode, "zh_rTW")) {
      locale = Locale.TRADITIONAL_CHINESE;
    } else {
      locale = new Locale(languageCode);
    }

    Locale.setDefault(locale);
    Resources resources = context.getResources();
    Configuration confignew = resources.getConfiguration();
    confignew.locale = locale;
    confignew.setLayoutDirection(locale);
    resources.updateConfiguration(confignew, resources.getDisplayMetrics());
    return context;
  }

  /** Language code of the locale the context's resources use now. */
  public static String getLanguage(Context context) {
    return context.getResources().getConfiguration().locale.getLanguage();
  }

  /**
   * Makes languageCode the app's language: stored with the other language settings, set as the
   * current code, and applied to the context's resources (a recreate then shows it).
   */
  public static void setLanguage(Context context, String languageCode) {
    new PreferenceStore(context).setSelectedLanguageCode(languageCode);
    DateFormatter.languageCode = languageCode;
    // Uses the in-place path on every API level, so the given context's own resources change and
    // nothing is returned for the caller to attach.
    updateLocaleLegacy(context, languageCode);
  }
}

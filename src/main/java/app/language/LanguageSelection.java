/*
 * Keeps one static language code, "en" until set. The setter stores any string unchecked, null
 * included, and nothing is persisted.
 */
package app.language;

/**
 * The language picked on the language screen, before Done stores it.
 */
public abstract class LanguageSelection {
    private static String selectedLanguage = "en";

    public static String getSelectedLanguage() {
        return selectedLanguage;
    }

    public static void setSelectedLanguage(String languageCode) {
        selectedLanguage = languageCode;
    }
}

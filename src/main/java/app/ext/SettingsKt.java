package app.ext;

import app.core.AppContext;
import app.settings.AppSettings;

public abstract class SettingsKt {
    /**
     * Ignores appContext and returns whatever AppSettings.getInstance() gives.
     */
    public static final AppSettings getSettings(AppContext appContext) {
        AppSettings settings = AppSettings.getInstance();
        return settings;
    }
}

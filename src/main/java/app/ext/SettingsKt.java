/*
 * Gives callers holding a FirebaseApp the app's shared Firebase Remote Config object.
 */
package app.ext;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public abstract class SettingsKt {
    /**
     * Ignores appContext and returns whatever FirebaseRemoteConfig.getInstance() gives.
     */
    public static final FirebaseRemoteConfig getSettings(FirebaseApp appContext) {
        FirebaseRemoteConfig settings = FirebaseRemoteConfig.getInstance();
        return settings;
    }
}

// Stand-in for Firebase Crashlytics (not served): nothing is sent.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
    private static FirebaseCrashlytics instance;

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    /**
     * Ignores the flag here; the real Crashlytics stores this setting, and it persists across app
     * launches.
     */
    public void setCrashlyticsCollectionEnabled(boolean enabled) {
    }
}

package app.component;

import runtime.RuntimeVersion;

public abstract class BuildInfo {

    // Returns null when the runtime version class is not on the classpath.
    public static String getVersion() {
        try {
            // A missing class raises NoClassDefFoundError, which is an Error rather than an
            // Exception, so it needs its own catch.
            return RuntimeVersion.CURRENT.toString();
        } catch (NoClassDefFoundError noClassDefFoundError) {
            return null;
        }
    }
}

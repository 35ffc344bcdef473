/*
 * Two string ids under readable constants, for the messages about an unavailable geocoder and
 * unsupported speech; no instances.
 */
package core;

/** String ids read by name (set from the generated R). */
public final class StringIds {
    public static final int geocoderUnavailable = R.string.geocoder_unavailable;
    public static final int speechNotSupported = R.string.speech_not_supported;

    private StringIds() {
    }
}

/*
 * Keeps the share-location layout id under a readable constant; the private constructor prevents
 * instances.
 */
package core;

/** Layout ids read by name (set from the generated R). */
public final class LayoutIds {
    public static final int shareLocationActivity = R.layout.share_location_activity;

    private LayoutIds() {
    }
}

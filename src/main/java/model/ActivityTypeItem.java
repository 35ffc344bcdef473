/*
 * Immutable pair of a name and an icon resource id, both set once by the constructor.
 */
package model;

/** A vehicle / activity type of the speedometer: its name and its icon (a drawable resource id). */
public class ActivityTypeItem {
    public final String name;
    public final int iconRes;

    public ActivityTypeItem(String name, int iconRes) {
        this.name = name;
        this.iconRes = iconRes;
    }
}

/*
 * Immutable row value; id is always a copy of title, so two rows with the same title string also
 * share an id.
 */
package model;

/** One settings row: title string (also its id), icon drawable and subtitle string; -1 = none (a header has no icon). */
public class SettingsMenuItem {
    public final int id;
    public final int title;
    public final int icon;
    public final int subtitle;

    public SettingsMenuItem(int title, int icon, int subtitle) {
        this.id = title;
        this.title = title;
        this.icon = icon;
        this.subtitle = subtitle;
    }
}

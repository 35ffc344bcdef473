/*
 * Immutable value holding the three parts of one forecast cell, each set once by the constructor.
 */
package model;

/** One forecast cell: time or day as title, weather icon drawable, temperature text as subtitle. */
public class ForecastItem {
    public final String title;
    public final int iconResId;
    public final String subtitle;

    public ForecastItem(String title, int iconResId, String subtitle) {
        this.title = title;
        this.iconResId = iconResId;
        this.subtitle = subtitle;
    }
}

/*
 * Mutable value with public fields set by the constructor: an icon resource id and two strings.
 */
package model;

/** A nearby-place category: icon drawable, shown label and the English query sent to Maps. */
public class Place {
    public int icon;
    public String name;
    public String location;

    public Place(int icon, String name, String location) {
        this.icon = icon;
        this.name = name;
        this.location = location;
    }
}

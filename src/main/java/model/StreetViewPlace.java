/*
 * Mutable value with public fields set by the constructor; location is kept as one string and is
 * never parsed here.
 */
package model;

/** A Street View preset: its name, "lat,lng" location and picture drawable. */
public class StreetViewPlace {
    public String name;
    public String location;
    public int imageRes;

    public StreetViewPlace(String name, String location, int imageRes) {
        this.name = name;
        this.location = location;
        this.imageRes = imageRes;
    }
}

/*
 * Mutable route row with public fields, filled by one of three constructors.
 */
package model;

/** One saved route (history or favourites row); "AD#" names mark an ad placeholder row. */
public class RouteHistoryItem {
    public int id;
    public double sourceLat;
    public double sourceLng;
    public double destLat;
    public double destLng;
    public String sourceName;
    public String destName;
    public String dateTime;
    /** Favourite flag, "1" or "0". */
    public String status;

    /**
     * Full form, used when the favourite status is already known; it stores every argument as
     * given.
     */
    public RouteHistoryItem(int id, double sourceLat, double sourceLng, double destLat, double destLng, String source, String destination, String date, String status) {
        this.id = id;
        this.sourceLat = sourceLat;
        this.sourceLng = sourceLng;
        this.destLat = destLat;
        this.destLng = destLng;
        this.sourceName = source;
        this.destName = destination;
        this.dateTime = date;
        this.status = status;
    }

    /**
     * Form for a freshly saved route: it delegates with status "0", so the route starts as not
     * favourite.
     */
    public RouteHistoryItem(int id, double sourceLat, double sourceLng, double destLat, double destLng, String source, String destination, String date) {
        this(id, sourceLat, sourceLng, destLat, destLng, source, destination, date, "0");
    }

    /**
     * Names-only row, as used for an ad placeholder: id stays 0, every coordinate stays 0.0,
     * dateTime stays null and status is "0".
     */
    public RouteHistoryItem(String source, String destination) {
        this.sourceName = source;
        this.destName = destination;
        this.status = "0";
    }
}

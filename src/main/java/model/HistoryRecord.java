/*
 * Mutable trip row whose fields are all public and are assigned directly by its two constructors.
 */
package model;

/** One speedometer trip (history or favourites row); "AD#" title and subtitle mark an ad placeholder row. */
public class HistoryRecord {
    public int id;
    public String title;
    public String subtitle;
    public String startLat;
    public String startLng;
    public String endLat;
    public String endLng;
    public String maxSpeed;
    public String avgSpeed;
    public String distance;
    public String duration;
    /** Favourite flag, "1" or "0". */
    public String favorite;

    /**
     * Maps stored columns onto fields: the start time becomes title and the end time becomes
     * subtitle, while coordinates, speeds, distance and duration stay strings exactly as given.
     */
    public HistoryRecord(int id, String start_time, String end_time, String from_lat, String from_lon, String to_lat, String to_lon, String max_speed, String avg_speed, String distance, String duration, String is_fav) {
        this.id = id;
        this.title = start_time;
        this.subtitle = end_time;
        this.startLat = from_lat;
        this.startLng = from_lon;
        this.endLat = to_lat;
        this.endLng = to_lon;
        this.maxSpeed = max_speed;
        this.avgSpeed = avg_speed;
        this.distance = distance;
        this.duration = duration;
        this.favorite = is_fav;
    }

    /**
     * Title-only row, as used for an ad placeholder: id stays 0, the location and measurement
     * fields stay null, and favourite is forced to "0".
     */
    public HistoryRecord(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
        this.favorite = "0";
    }
}

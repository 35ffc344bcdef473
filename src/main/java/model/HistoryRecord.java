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
    public String speed1;
    public String speed2;
    public String speed3;
    public String activityType;
    /** Favourite flag, "1" or "0". */
    public String toggleState;

    public HistoryRecord(int id, String start_time, String end_time, String from_lat, String from_lon, String to_lat, String to_lon, String max_speed, String avg_speed, String distance, String duration, String is_fav) {
        this.id = id;
        this.title = start_time;
        this.subtitle = end_time;
        this.startLat = from_lat;
        this.startLng = from_lon;
        this.endLat = to_lat;
        this.endLng = to_lon;
        this.speed1 = max_speed;
        this.speed2 = avg_speed;
        this.speed3 = distance;
        this.activityType = duration;
        this.toggleState = is_fav;
    }

    public HistoryRecord(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
        this.toggleState = "0";
    }
}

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

    public RouteHistoryItem(int id, double lat, double lang, double lat1, double lang1, String source, String destination, String date, String is_fav) {
        this.id = id;
        this.sourceLat = lat;
        this.sourceLng = lang;
        this.destLat = lat1;
        this.destLng = lang1;
        this.sourceName = source;
        this.destName = destination;
        this.dateTime = date;
        this.status = is_fav;
    }

    public RouteHistoryItem(int id, double lat, double lang, double lat1, double lang1, String source, String destination, String date) {
        this(id, lat, lang, lat1, lang1, source, destination, date, "0");
    }

    public RouteHistoryItem(String source, String destination) {
        this.sourceName = source;
        this.destName = destination;
        this.status = "0";
    }
}

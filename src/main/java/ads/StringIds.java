/*
 * Collects the string ids for the app-open ad unit and the eight compass direction names.
 */
package ads;

/** String ids read by name (set from the generated R). */
public final class StringIds {
    public static final int APP_OPEN_AD_UNIT = R.string.app_open_ad_unit_id;
    /**
     * The eight directions are listed clockwise from north, each one 45 degrees past the one
     * before.
     */
    public static final int directionNorth = R.string.direction_north;
    public static final int directionNorthEast = R.string.direction_north_east;
    public static final int directionEast = R.string.direction_east;
    public static final int directionSouthEast = R.string.direction_south_east;
    public static final int directionSouth = R.string.direction_south;
    public static final int directionSouthWest = R.string.direction_south_west;
    public static final int directionWest = R.string.direction_west;
    public static final int directionNorthWest = R.string.direction_north_west;

    private StringIds() {
    }
}

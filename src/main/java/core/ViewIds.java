/*
 * View ids under readable constants: the toolbar, the map, the share button, the voice icon, the
 * address text, and one button, text and icon for each of normal, satellite, traffic and terrain.
 */
package core;

/** View ids read by name (set from the generated R). */
public final class ViewIds {
    public static final int toolbar = R.id.toolbar;
    public static final int map = R.id.map;
    /**
     * Each of the four modes has a button id here, a text id and an icon id further down, grouped
     * by kind rather than by mode.
     */
    public static final int normalButton = R.id.normal_button;
    public static final int satelliteButton = R.id.satellite_button;
    public static final int trafficButton = R.id.traffic_button;
    public static final int terrainButton = R.id.terrain_button;
    public static final int shareButton = R.id.share_button;
    public static final int voiceIcon = R.id.voice_icon;
    public static final int addressText = R.id.address_text;
    public static final int normalText = R.id.normal_text;
    public static final int satelliteText = R.id.satellite_text;
    public static final int trafficText = R.id.traffic_text;
    public static final int terrainText = R.id.terrain_text;
    public static final int normalIcon = R.id.normal_icon;
    public static final int satelliteIcon = R.id.satellite_icon;
    public static final int trafficIcon = R.id.traffic_icon;
    public static final int terrainIcon = R.id.terrain_icon;

    /**
     * Private so the class serves only as a holder of constants.
     */
    private ViewIds() {
    }
}

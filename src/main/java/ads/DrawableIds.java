/*
 * Names the weather icon drawable ids as constants, so callers pick an icon per condition without
 * reaching into R.
 */
package ads;

/** Weather icon drawable ids read by name (set from the generated R). */
public final class DrawableIds {
    public static final int iconThunderstorm = R.drawable.ic_weather_thunderstorm;
    public static final int iconShowerRain = R.drawable.ic_weather_shower_rain;
    public static final int iconRainDay = R.drawable.ic_weather_rain_day;
    public static final int iconRainNight = R.drawable.ic_weather_rain_night;
    public static final int iconSnow = R.drawable.ic_weather_snow;
    public static final int iconMist = R.drawable.ic_weather_mist;
    /**
     * Clear sky and few clouds have separate day and night icons, as rain does; thunderstorm,
     * shower rain, snow, mist and clouds use one icon for any time of day.
     */
    public static final int iconClearDay = R.drawable.ic_weather_clear_day;
    public static final int iconClearNight = R.drawable.ic_weather_clear_night;
    public static final int iconFewCloudsDay = R.drawable.ic_weather_few_clouds_day;
    public static final int iconFewCloudsNight = R.drawable.ic_weather_few_clouds_night;
    public static final int iconClouds = R.drawable.ic_weather_clouds;

    private DrawableIds() {
    }
}

/*
 * Loads localized names for the eight compass directions, one per 45 degree step in degreeSteps,
 * into a static array shared by all instances.
 */
package app.weather;

import android.content.Context;

import ads.StringIds;

public class WindDirections {

    public static final int[] degreeSteps = new int[]{0, 45, 90, 135, 180, 225, 270, 315, 360};
    public static String[] NAMES = null;
    public int selectedIndex = 0;


    public WindDirections(Context context){
        loadNames(context);
    }

    public final void loadNames(Context context){
        // one name per entry of degreeSteps, north again at 360
        if(NAMES == null)
            NAMES = new String[]{
                    context.getString(StringIds.directionNorth),
                    context.getString(StringIds.directionNorthEast),
                    context.getString(StringIds.directionEast),
                    context.getString(StringIds.directionSouthEast),
                    context.getString(StringIds.directionSouth),
                    context.getString(StringIds.directionSouthWest),
                    context.getString(StringIds.directionWest),
                    context.getString(StringIds.directionNorthWest),
                    context.getString(StringIds.directionNorth)
            };
    }
}

/*
 * Static helpers shared across screens: fixed lists for the UI (activity types, setting tiles,
 * menu rows, tutorial icons, theme colours), lenient number parsing, theme lookups, a JSON fetch
 * over HTTP, and permission, keyboard, snackbar and status-bar tasks. The setting, icon and colour
 * lists are static and filled only on the first request, so every caller shares one instance.
 * themeIndex is shared state: getThemeId loads it from the "ColorPos" preference, and
 * getThemedColor and createThemedDialogBuilder read it, so both give the default until it is set.
 * Only getThemeId needs the instance made by getInstance; everything else is static.
 */
package app.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import ads.ColorRes;
import ads.DrawableRes;
import ads.ResourceIdsE;
import ads.StyleRes;
import app.util.PreferenceStore;
import model.ActivityTypeItem;
import model.ColorItem;
import model.TutorialPage;
import model.SettingsMenuItem;
import model.HomeTile;

/**
 * Abstract, so it cannot be created directly; getInstance makes an anonymous subclass to carry a
 * Context.
 */
public abstract class AppUtils
{

    /**
     * Null until getContextStrings first runs; each call then replaces it with a new list.
     */
    public static List<String> contextStrings = null;

    public static final String[] speedUnits = new String[]
    {"km/h","m/h","m/s", "knots"};

    /**
     * Filled by an instance initialiser inside an anonymous ArrayList subclass, then wrapped as
     * unmodifiable, so calling add or remove on it throws UnsupportedOperationException.
     */
    public static final List<ActivityTypeItem> activityTypes = Collections.unmodifiableList(new ArrayList<ActivityTypeItem>()
    {
        {
            add(new ActivityTypeItem(("Running"),DrawableRes.icRunning));
            add(new ActivityTypeItem(("Bicycle"),DrawableRes.icBicycle));
            add(new ActivityTypeItem(("Bike"),DrawableRes.icBike));
            add(new ActivityTypeItem(("Car"),DrawableRes.icCar));
            add(new ActivityTypeItem(("Train"),DrawableRes.icTrain));}});

    /**
     * Holds both the fine and coarse permissions, though isLocationPermissionGranted checks only
     * the fine one.
     */
    public static final String[] locationPermissions =
            new String[]
                    {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    public static boolean isLocationPermissionGranted(Activity activity)
    {
        // Coarse location granted on its own still gives false here.
        return ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED;
    }

    // timeLong is in seconds
    public static String formatTime(Long timeLong)
    {

        // "hh" is the 12-hour clock with an AM/PM marker. Locale.ENGLISH keeps the marker in
        // English whatever the device language. The device time zone applies, so 0 seconds formats
        // as "12:00 AM" only in a UTC zone.
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        // Seconds become milliseconds. Because 1000L is a long, the product cannot overflow int. A
        // null timeLong throws NullPointerException when it is unboxed.
        Date date = new Date(timeLong * 1000L);
        return sdf.format(date);
    }

    public static final List settingItems = new ArrayList();
    public static List getSettingItems()
    {
        // Filled only while empty, so the twelve tiles are added once and later calls return the
        // same list. The tile with id 11 comes first, then ids 0 to 10.
        if (settingItems.isEmpty())
        {
            settingItems.add(new HomeTile(ResourceIdsE.settingTitle11, DrawableRes.icSetting11, 11, true));
            settingItems.add(new HomeTile(ResourceIdsE.settingTitle0, DrawableRes.icSetting0, 0, true));
            settingItems.add(new HomeTile(ResourceIdsE.settingTitle1,DrawableRes.icSetting1, 1, true));
            settingItems.add(new HomeTile(ResourceIdsE.settingTitle2, DrawableRes.icSetting2, 2, true));
            settingItems.add(new HomeTile(ResourceIdsE.settingTitle3, DrawableRes.icSetting3, 3,false));
            settingItems.add(new HomeTile(ResourceIdsE.settingTitle4, DrawableRes.icSetting4, 4, false));
            settingItems.add(new HomeTile(ResourceIdsE.settingTitle5, DrawableRes.icSetting5, 5, true));
            settingItems.add(new HomeTile(ResourceIdsE.settingTitle6, DrawableRes.icSetting6, 6, true));
            settingItems.add(new HomeTile(ResourceIdsE.settingTitle7,DrawableRes.icSetting7, 7, true));
            settingItems.add(new HomeTile(ResourceIdsE.settingTitle8, DrawableRes.icSetting8, 8, false));
            settingItems.add(new HomeTile(ResourceIdsE.settingTitle9,DrawableRes.icSetting9, 9, true));
            settingItems.add(new HomeTile(ResourceIdsE.settingTitle10, DrawableRes.icSetting10, 10, true));
        }
        return settingItems;
    }

    /**
     * -1 means no theme has been chosen. The values 1 to 9 select the matching colour and style,
     * and any other value, 0 included, falls back to the default.
     */
    public static int themeIndex=-1;
    public static final ArrayList<ColorItem> colorList = new ArrayList<>();

    /**
     * Cleared and refilled by every getMenuItems call.
     */
    public static final List menuItems = new ArrayList();

    public static final List iconItems = new ArrayList();

    /**
     * Tries the default-locale NumberFormat first, so grouping separators work ("1,234" gives 1234
     * in a US locale). It parses only the leading number ("12abc" gives 12), and intValue
     * truncates ("3.9" gives 3). Null or unparsable text falls through to Integer.parseInt, and if
     * that also fails the result is 0.
     */
    public static int parseIntSafe(String number)
    {
        int result;

        try
        {
            Number numberFromLocaleFormattedString =
                    NumberFormat
                            .getInstance()
                            .parse(number);

            result = numberFromLocaleFormattedString.intValue();
        }
        catch(Exception ex)
        {
            // Reached only when the locale-aware parse throws.
            try
            {
                result = Integer.parseInt(number);
            }
            catch(Exception ex1)
            {
                result = 0;
            }
        }
        return result;
    }

    /**
     * Rebuilds the shared list on each call, so a list returned earlier shows the new contents
     * too. Header entries pass -1 for icon and subtitle, and the last row has no subtitle. The
     * second block is added only while isExtraMenuHidden is false.
     */
    public static List getMenuItems(PreferenceStore appPreferences)
    {
        menuItems.clear();
        menuItems.add(new SettingsMenuItem(ResourceIdsE.menuHeader1, -1, -1));
        menuItems.add(new SettingsMenuItem(ResourceIdsE.menuTitle1, DrawableRes.icMenu1, ResourceIdsE.menuSubtitle1));
        if(!appPreferences.isExtraMenuHidden())
        {
            menuItems.add(new SettingsMenuItem(ResourceIdsE.menuHeader2, -1, -1));
            menuItems.add(new SettingsMenuItem(ResourceIdsE.menuTitle2, DrawableRes.icMenu2, ResourceIdsE.menuSubtitle2));
        }
        menuItems.add(new SettingsMenuItem(ResourceIdsE.menuHeader3, -1, -1));
        menuItems.add(new SettingsMenuItem(ResourceIdsE.menuTitle3, DrawableRes.icMenu3, ResourceIdsE.menuSubtitle3));
        menuItems.add(new SettingsMenuItem(ResourceIdsE.menuTitle4, DrawableRes.icMenu4, ResourceIdsE.menuSubtitle4));
        menuItems.add(new SettingsMenuItem(ResourceIdsE.menuTitle5, DrawableRes.icMenu5, ResourceIdsE.menuSubtitle5));
        menuItems.add(new SettingsMenuItem(ResourceIdsE.menuTitle6, DrawableRes.icMenu6, ResourceIdsE.menuSubtitle6));
        menuItems.add(new SettingsMenuItem(ResourceIdsE.menuTitle7, DrawableRes.icMenu7, ResourceIdsE.menuSubtitle7));
        menuItems.add(new SettingsMenuItem(ResourceIdsE.menuTitle8, DrawableRes.icMenu8, ResourceIdsE.menuSubtitle8));
        menuItems.add(new SettingsMenuItem(ResourceIdsE.menuTitle9, DrawableRes.icMenu9, -1));
        return menuItems;
    }

    /**
     * Same two-step scheme as parseIntSafe. In a locale with a decimal comma, "1,5" gives 1.5; in
     * a US locale the comma is read as grouping, so it gives 15. Empty or null text gives 0.0f.
     */
    public static float parseFloatSafe(String number)
    {
        float result;

        try
        {
            Number numberFromLocaleFormattedString =
                    NumberFormat
                            .getInstance()
                            .parse(number);

            result = numberFromLocaleFormattedString.floatValue();
        }
        catch(Exception ex)
        {
            try
            {
                result = Float.parseFloat(number);
            }
            catch(Exception ex1)
            {
                result = 0.0f;
            }
        }
        return result;
    }

    /**
     * Scales each RGB channel to 70% with rounding and keeps alpha. For example, 0xFF808080 has
     * channels of 128, and 128 × 0.7 = 89.6, which rounds to 90 (0x5A), giving 0xFF5A5A5A. On any
     * exception the input comes back unchanged.
     */
    public static int darkenColor(int i)
    {
        try
        {
            int alpha = Color.alpha(i);
            int red = Math.min(Math.round(((float) Color.red(i)) * 0.7f), 255);
            int green = Math.min(Math.round(((float) Color.green(i)) * 0.7f), 255);
            int blue = Math.min(Math.round(((float) Color.blue(i)) * 0.7f), 255);
            i = Color.argb(alpha, red, green, blue);
        }
        catch(Exception e){

        }
        return i;
    }

    /**
     * Maps themeIndex to a colour resource: -1, 0 and values outside 1 to 9 all resolve to the
     * default colour.
     */
    public static int getThemedColor(Context context)
    {
        int color;
        
        if (themeIndex == -1)
        {
            color = ContextCompat.getColor(context, ColorRes.themeColorDefault);
        }
        else if (themeIndex == 1)
        {
            color = ContextCompat.getColor(context, ColorRes.themeColor1);
        }
        else if (themeIndex == 2)
        {
            color = ContextCompat.getColor(context, ColorRes.themeColor2);
        }
        else if (themeIndex == 3)
        {
            color = ContextCompat.getColor(context, ColorRes.themeColor3);
        }
        else if (themeIndex == 4)
        {
            color = ContextCompat.getColor(context, ColorRes.themeColor4);
        }
        else if (themeIndex == 5)
        {
            color = ContextCompat.getColor(context, ColorRes.themeColor5);
        }
        else if (themeIndex == 6)
        {
            color = ContextCompat.getColor(context, ColorRes.themeColor6);
        }
        else if (themeIndex == 7)
        {
            color = ContextCompat.getColor(context, ColorRes.themeColor7);
        }
        else if (themeIndex == 8)
        {
            color = ContextCompat.getColor(context, ColorRes.themeColor8);
        }
        else if (themeIndex == 9)
        {
            color = ContextCompat.getColor(context, ColorRes.themeColor9);
        }
        else
        {
            color = ContextCompat.getColor(context, ColorRes.themeColorDefault);
        }
        return color;
    }

    /**
     * Rebuilt from the context passed in on every call, so the titles follow a language change.
     */
    public static List<String> getContextStrings(Context context)
    {
        // A new list from the given context on every call, so the string follows that context's
        // current locale. The static field keeps only the latest list.
        contextStrings = new ArrayList<>();
        contextStrings.add(context.getString(ResourceIdsE.defaultContextString));
        return contextStrings;
    }

    public static List getIconItems()
    {
        // Four tutorial pages, added once while the list is empty.
        if (iconItems.isEmpty())
        {
            iconItems.add((new TutorialPage(DrawableRes.iconItem1)));
            iconItems.add(new TutorialPage(DrawableRes.iconItem2));
            iconItems.add((new TutorialPage(DrawableRes.iconItem3)));
            iconItems.add((new TutorialPage(DrawableRes.iconItem4)));
        }
        return iconItems;
    }

    // Returns the parsed response only when its "cod" field is 200
    public static JSONObject fetchJson(String urlFormat, String first, String second)
    {
        try
        {
            // urlFormat gets first and second in order through String.format. The Firebase
            // Performance wrapper records timing for the request. Any failure here, or further on,
            // ends in the catch block and returns null.
            URLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(
                    new URL(String.format(urlFormat, first, second)).openConnection());
            // Request properties must be set before the connection opens, which happens at
            // getInputStream just below.
            connection.addRequestProperty("x-api-key", "YOUR_API_KEY");
            // For HTTP error statuses, HttpURLConnection throws from getInputStream, so such
            // responses return null without being parsed.
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            StringBuilder builder = new StringBuilder(1024);
            String line;
            // The whole body is read, with each line followed by "\n". The reader is closed even
            // when reading fails, which releases the connection.
            try
            {
                while ((line = reader.readLine()) != null)
                {
                    builder.append(line);
                    builder.append("\n");
                }
            }
            finally
            {
                reader.close();
            }
            JSONObject response = new JSONObject(builder.toString());
            // getInt also accepts "200" given as a string. A missing "cod" field throws
            // JSONException, which is caught and returns null.
            if (response.getInt("cod") == 200)
            {
                return response;
            }
            return null;
        }
        catch (Exception ex)
        {
            // Failures are only printed, so callers must handle null.
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Uses the same index mapping as getThemedColor: -1, 0 and values outside 1 to 9 give the
     * default style. The wrapper lets dialogs inflate with the selected theme.
     */
    public static ContextThemeWrapper createThemedDialogBuilder(Context context)
    {
        if (themeIndex == -1)
        {
            return new ContextThemeWrapper(context, StyleRes.themeDefault);
        }
        
        if (themeIndex == 1)
        {
            return new ContextThemeWrapper(context, StyleRes.theme1);
        }
        
        if (themeIndex == 2)
        {
            return new ContextThemeWrapper(context, StyleRes.theme2);
        }
        
        if (themeIndex == 3)
        {
            return new ContextThemeWrapper(context, StyleRes.theme3);
        }
        
        if (themeIndex == 4)
        {
            return new ContextThemeWrapper(context, StyleRes.theme4);
        }
        
        if (themeIndex == 5)
        {
            return new ContextThemeWrapper(context, StyleRes.theme5);
        }
        
        if (themeIndex == 6)
        {
            return new ContextThemeWrapper(context, StyleRes.theme6);
        }
        
        if (themeIndex == 7)
        {
            return new ContextThemeWrapper(context, StyleRes.theme7);
        }
        
        if (themeIndex == 8)
        {
            return new ContextThemeWrapper(context, StyleRes.theme8);
        }
        
        if (themeIndex == 9)
        {
            return new ContextThemeWrapper(context, StyleRes.theme9);
        }

        return new ContextThemeWrapper(context, StyleRes.themeDefault);
    }

    /**
     * Set only by getInstance; getThemeId reads it.
     */
    private Context context;

    public static AppUtils getInstance(Context context)
    {
        // The empty body makes an anonymous subclass, since AppUtils is abstract.
        AppUtils appUtils = new AppUtils() {};
        appUtils.context = context;
        return appUtils;
    }

    /**
     * The style of the stored "ColorPos" colour, mapped as in createThemedDialogBuilder.
     */
    public int getThemeId()
    {
        // Overwrites the static themeIndex as a side effect, so later static theme calls use the
        // stored colour. A stored value of 0 falls through to the default style.
        themeIndex = new PreferenceStore(context).getInt("ColorPos", 0);
        return createThemedDialogBuilder(context).getThemeResId();
    }

    /**
     * Ten colours, with the default at position 0 and themeColor1 to themeColor9 at positions 1 to
     * 9. A list position used as themeIndex therefore gives the same colour from getThemedColor,
     * because 0 falls back to the default.
     */
    public static ArrayList<ColorItem> getColorList()
    {
        if (colorList.isEmpty())
        {
            colorList.add(new ColorItem(ColorRes.themeColorDefault));
            colorList.add(new ColorItem(ColorRes.themeColor1));
            colorList.add(new ColorItem(ColorRes.themeColor2));
            colorList.add(new ColorItem(ColorRes.themeColor3));
            colorList.add(new ColorItem(ColorRes.themeColor4));
            colorList.add(new ColorItem(ColorRes.themeColor5));
            colorList.add(new ColorItem(ColorRes.themeColor6));
            colorList.add(new ColorItem(ColorRes.themeColor7));
            colorList.add(new ColorItem(ColorRes.themeColor8));
            colorList.add(new ColorItem(ColorRes.themeColor9));
        }
        return colorList;
    }

    public static void hideKeyboard(Activity mActivity)
    {
        InputMethodManager inputMethodManager = (InputMethodManager) mActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Hides the keyboard only while an input method is accepting text. The window's token is
        // used, as the activity may have no focused view.
        if (inputMethodManager.isAcceptingText())
            inputMethodManager.hideSoftInputFromWindow(mActivity.getWindow().getDecorView().getWindowToken(), 0);

    }

    public static String getAppPackage(){
        return "com.dratara.navigation.map.route.finder.app";
    }

    /**
     * Opens the system details page for the running package and adds FLAG_ACTIVITY_NEW_TASK. Any
     * failure, such as no activity being able to handle the intent, is shown as a short toast with
     * the exception text.
     */
    public static void openAppSettings(Activity activity)
    {
        try
        {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                    Uri.fromParts("package",activity.getPackageName(),
                    null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
        catch (Exception ex){
            Toast.makeText(activity,""+ex,Toast.LENGTH_SHORT).show();
        }
    }

    public static void requestLocationPermission(Activity activity){
        // The rationale is due after an earlier denial. In that case a snackbar explains the
        // request and its OK button sends it; otherwise the request goes out at once. Both
        // branches use request code 48, so the activity's result handler sees one code.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION))
        {
            showSnackbar(activity, ResourceIdsE.locationPermissionRationale,android.R.string.ok, new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 48);
                }
            });
        }
        else
        {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 48);
        }
    }

    /**
     * message and action are string resource ids. The snackbar is anchored to the content root and
     * set to LENGTH_INDEFINITE, so it stays until it is acted on or dismissed.
     */
    public static void showSnackbar(
            Activity activity,
            int message,
            int action,
            View.OnClickListener listener)
    {
        Snackbar.make(activity
                        .findViewById(android.R.id.content),
                activity
                        .getString(message),
                Snackbar.LENGTH_INDEFINITE)
                .setAction(activity
                                .getString(action),
                        listener)
                .show();
    }

    /**
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set and the translucent flag cleared for
     * setStatusBarColor to take effect. The colour is first darkened to 70% by darkenColor.
     * Exceptions are swallowed, which leaves the bar unchanged.
     */
    public static void applyStatusBarColor(Activity activity, int statusBarColor){
        try
        {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            window.setStatusBarColor(darkenColor(statusBarColor));
        }
        catch (Exception ignored)
        {

        }
    }
}

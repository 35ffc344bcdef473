/*
 * Loads a forecast for a latitude and longitude in the background and reports two lists: one item
 * per forecast entry, and one per day built from the 09:00 entries. fetchForecast fills the
 * forecasts and dailyForecasts fields, and onPostExecute hands both to the listener through
 * deliverResult; when no response comes back, both lists are empty.
 */
package app.weather;

import android.os.AsyncTask;

import model.ForecastItem;
import app.util.AppUtils;

import ads.DrawableIds;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ForecastTask extends AsyncTask<String,Void,Void> {


    public interface ForecastListener{
        void onForecastLoaded(List<ForecastItem> forecast, List<ForecastItem> dailyForecast);
    }

    public List<ForecastItem> forecasts;
    public List<ForecastItem> dailyForecasts;
    public SimpleDateFormat dayFormat;
    public SimpleDateFormat dateTimeFormat;
    public ForecastListener listener;

    public ForecastTask(){
        // dateTimeFormat parses the dt_txt text; dayFormat writes the daily label as a weekday
        // abbreviation followed by two-digit day and month, both in the default locale.
        dayFormat = new SimpleDateFormat("E, dd-MM");
        dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    @Override
    public Void doInBackground(String... params) {


        return fetchForecast(params);
    }

    public Void fetchForecast(String... params){
        // New lists on each call; if parsing fails partway, entries added before the failure stay
        // and are still delivered.
        forecasts = new ArrayList<>();
        dailyForecasts = new ArrayList<>();

        // Same host setting as CurrentWeatherTask: "weather.base.url", defaulting to the real host.
        JSONObject myjo = AppUtils.fetchJson(System.getProperty("weather.base.url", "http://api.openweathermap.org") + "/data/2.5/forecast?lat=%s&lon=%s&units=metric",params[0],params[1]);

        if(myjo != null){

            try{

                JSONArray myjoarray = myjo.getJSONArray("list");

                int length = myjoarray.length();

                JSONObject mjo;
                ForecastItem f;
                for(int i = 0; i < length; i++){
                    mjo = myjoarray.getJSONObject(i);
                    JSONObject weatherjo = mjo.getJSONArray("weather").getJSONObject(0);
                    // The temperature label keeps the text before the decimal point, truncating
                    // rather than rounding: 12.7 becomes "12.7", then "12", then "12° C".
                    f = new ForecastItem(AppUtils.formatTime((long) mjo.getInt("dt")),
                            iconResource(weatherjo.getDouble("id"),weatherjo.getString("icon")),(mjo.getJSONObject("main").getDouble("temp")+"").split("\\.")[0] + "\u00B0 C");
                    forecasts.add(f);
                    // one entry per day: the 09:00 forecast
                    String[] s = mjo.getString("dt_txt").split(" ");
                    // dt_txt is split on the space into date and time parts; a response with no
                    // 09:00:00 entry leaves dailyForecasts empty.
                    if(s[1].equals("09:00:00")){
                        dailyForecasts.add(new ForecastItem(dayFormat.format(dateTimeFormat.parse(mjo.getString("dt_txt"))),f.iconResId,f.subtitle));
                    }
                }



            }
            catch(Exception e){
                e.printStackTrace();

            }
        }

        return null;
    }

    /**
     * Checks id ranges in order; where a day and a night drawable exist, an icon string containing
     * "d" picks the day one. An id that no range covers, such as 505 or 900, falls to the clouds
     * drawable, as do 802 to 804.
     */
    public final int iconResource(double weather_id_main,String icon){
        int drawableId;
        if(weather_id_main >= 200 && weather_id_main <= 232){
            drawableId = DrawableIds.iconThunderstorm;
        }else if(weather_id_main >= 300 && weather_id_main <= 321){
            drawableId = DrawableIds.iconShowerRain;
        }else if(weather_id_main >= 500 && weather_id_main <= 504){
            drawableId = icon.contains("d") ? DrawableIds.iconRainDay : DrawableIds.iconRainNight;
        }else if(weather_id_main == 511){
            drawableId = DrawableIds.iconSnow;
        }else if(weather_id_main >= 520 && weather_id_main <= 531){
            drawableId = DrawableIds.iconShowerRain;
        }else if(weather_id_main >= 600 && weather_id_main <= 622){
            drawableId = DrawableIds.iconSnow;
        }else if(weather_id_main >= 701 && weather_id_main <= 781){
            drawableId = DrawableIds.iconMist;
        }else if(weather_id_main == 800){
            drawableId = icon.contains("d") ? DrawableIds.iconClearDay : DrawableIds.iconClearNight;
        }else if(weather_id_main == 801){
            drawableId = icon.contains("d") ? DrawableIds.iconFewCloudsDay : DrawableIds.iconFewCloudsNight;
        }else if(weather_id_main == 802){
            drawableId = DrawableIds.iconClouds;
        }else if(weather_id_main == 803 || weather_id_main == 804){
            drawableId = DrawableIds.iconClouds;
        }else{
            drawableId = DrawableIds.iconClouds;
        }
        return drawableId;
    }

        @Override
    public void onPostExecute(Void aVoid) {
            deliverResult(aVoid);
    }

    /**
     * The Void argument carries nothing; the listener gets the lists from the fields.
     */
    public void deliverResult(Void aVoid) {
        super.onPostExecute(aVoid);
        if(listener != null){
            listener.onForecastLoaded(forecasts,dailyForecasts);
        }
    }

    public void setListener(ForecastListener listener) {
        this.listener = listener;
    }



}

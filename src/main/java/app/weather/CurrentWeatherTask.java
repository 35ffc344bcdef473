/*
 * Fetches current weather for a latitude and longitude on a background thread and hands it to a
 * listener on the UI thread. doInBackground parses the JSON response into a CurrentWeather, and
 * onPostExecute passes that result, or null when the request or parsing failed, through
 * deliverResult to the listener set with setListener.
 */
package app.weather;

import android.os.AsyncTask;

import model.CurrentWeather;
import app.util.AppUtils;

import java.util.Locale;

import org.json.JSONObject;

public class CurrentWeatherTask extends AsyncTask<String,Void,CurrentWeather> {


    public CurrentWeatherListener listener;

    public interface CurrentWeatherListener{
        void onWeatherLoaded(CurrentWeather cw);
    }

    public CurrentWeatherTask(){

    }

    @Override
    public CurrentWeather doInBackground(String... params) {
        return fetchWeather(params);

    }

    public CurrentWeather fetchWeather(String... params){
        CurrentWeather cw = null;
        // Needs at least two params, otherwise this throws ArrayIndexOutOfBoundsException. They
        // are passed in lat, lon order to match the URL's placeholders.
        // The host comes from the system property "weather.base.url" (e.g. a local stand-in
        // server), and is the real one when the property is unset.
        JSONObject myjo = AppUtils.fetchJson(System.getProperty("weather.base.url", "http://api.openweathermap.org") + "/data/2.5/weather?lat=%s&lon=%s&units=metric", params[0], params[1]);
        // A null response skips parsing, and a missing field or empty weather array throws inside
        // the try; both leave cw null.
        if(myjo != null){
            try {
                JSONObject mainjo = myjo.getJSONObject("main");
                JSONObject sysjo = myjo.getJSONObject("sys");
                JSONObject weatherjo = myjo.getJSONArray("weather").getJSONObject(0);
                double temperature = mainjo.getDouble("temp");
                // Locale.US keeps the uppercasing independent of the device language; name "oslo"
                // and country "NO" give "OSLO, NO".
                String city = myjo.getString("name").toUpperCase(Locale.US) + ", " +
                        sysjo.getString("country");
                int sunset = sysjo.getInt("sunset");
                int sunrise = sysjo.getInt("sunrise");
                String description = weatherjo.getString("description");
                String icon = weatherjo.getString("icon");
                double weather_id_main = weatherjo.getDouble("id");
                double pressure = mainjo.getDouble("pressure");
                double humidity = mainjo.getDouble("humidity");
                double speed = myjo.getJSONObject("wind").getDouble("speed");
                int clouds =  myjo.getJSONObject("clouds").getInt("all");
                // Pressure, humidity and speed are passed as display strings built from doubles:
                // humidity 81 parsed as 81.0 becomes "81.0 %", speed 3.6 becomes "3.6 m/s".
                cw = new CurrentWeather(temperature,description,icon,weather_id_main,
                        pressure+"",humidity + " %",""+speed+ " m/s",sunset,sunrise,clouds,city);
            } catch (Exception e) {
                // malformed response: no result
            }
        }

        return cw;
    }



    /**
     * Runs from onPostExecute on the UI thread; the listener is read only here, so it must be set
     * before the task finishes, and it receives null results too.
     */
    public void deliverResult(CurrentWeather result){
        super.onPostExecute(result);
        if(listener != null){
            listener.onWeatherLoaded(result);
        }
    }

    public void setListener(CurrentWeatherListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPostExecute(CurrentWeather result) {
        deliverResult(result);
    }

}

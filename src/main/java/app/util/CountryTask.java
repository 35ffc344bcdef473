/*
 * Loads the country list off the main thread. doInBackground reads the raw JSON into one string
 * and parses it through CountryData.parseCountries, and onPostExecute hands the result to the
 * listener. The listener is read only at delivery, so one set before the task finishes still
 * receives the list.
 */
package app.util;

import android.os.AsyncTask;

import androidx.fragment.app.FragmentActivity;

import com.dratara.navigation.map.route.finder.app.model.CountryModelGame;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import app.R;

/**
 * Reads the countries shipped in res/raw/countries.json on a background thread, parses them with
 * CountryData.parseCountries and hands the list to the listener on the main thread.
 */
public class CountryTask extends AsyncTask<Void, Void, List<CountryModelGame>> {

    public interface Listener {
        void onCountriesLoaded(List<CountryModelGame> countryList);
    }

    public final FragmentActivity activity;
    public Listener listener;

    public CountryTask(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public List<CountryModelGame> doInBackground(Void... params) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    activity.getResources().openRawResource(R.raw.countries), StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line endings, so a newline is added back after each line to keep
                // the text line for line.
                builder.append(line).append("\n");
            }
            reader.close();
            return CountryData.parseCountries(activity, new JSONArray(builder.toString()));
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    @Override
    public void onPostExecute(List<CountryModelGame> countryList) {
        // With no listener set, the result is dropped silently.
        if (listener != null) {
            listener.onCountriesLoaded(countryList);
        }
    }
}

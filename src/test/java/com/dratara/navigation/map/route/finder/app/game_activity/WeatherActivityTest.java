/*
 * Exercises WeatherActivity against a local WeatherServer, with the FakeGeocoder shadow answering
 * address lookups and fine location granted. setUp points the app at the server through the
 * weather.base.url system property. tearDown clears that property and stops the server so no test
 * sees another's server. Expected values are fetched from the same server with weatherAt and
 * sunriseAt and compared with the shown text, so no weather figures are hard-coded. Most tests
 * start from openInParis, then replace the geocoder's first result before a search so the next
 * lookup resolves to a new city.
 */
package com.dratara.navigation.map.route.finder.app.game_activity;

import static com.dratara.navigation.map.route.finder.app.MainWindow.waitFor;
import static com.dratara.navigation.map.route.finder.app.game_activity.HomeTileTestSupport.fix;
import static com.dratara.navigation.map.route.finder.app.game_activity.HomeTileTestSupport.installSpeechRecognizer;
import static com.dratara.navigation.map.route.finder.app.game_activity.HomeTileTestSupport.speak;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

import com.dratara.navigation.map.route.finder.app.R;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowToast;

import weatherserver.WeatherServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FakeGeocoder.class)
public class WeatherActivityTest {
    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        FakeGeocoder.reset();
        // Port 0 lets the system pick a free port, and the real port is read back from the server
        // address to build base.
        server = WeatherServer.start(0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("weather.base.url", base);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() {
        System.clearProperty("weather.base.url");
        server.stop(0);
    }

    /** The stand-in's current weather for a place, as the app asks for it. */
    private JSONObject weatherAt(double latitude, double longitude) throws Exception {
        // Uses the request path and query the app is expected to send: lat, lon and metric units.
        try (InputStream in = new URL(base + "/data/2.5/weather?lat=" + latitude + "&lon=" + longitude + "&units=metric").openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    private String sunriseAt(double latitude, double longitude) throws Exception {
        long sunrise = weatherAt(latitude, longitude).getJSONObject("sys").getLong("sunrise");
        // The sunrise field is in seconds, so it is multiplied by 1000 for Date. It is formatted
        // in the default time zone as 12-hour "hh:mm a", for example "07:42 AM".
        return new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(new Date(sunrise * 1000L));
    }

    private WeatherActivity openInParis() throws Exception {
        // Queued before the tile opens, so the address lookup for the first fix finds it.
        FakeGeocoder.found.add(FakeGeocoder.address("1 Rue de Rivoli, Paris", 48.8566, 2.3522));
        WeatherActivity weather = (WeatherActivity) HomeTileTestSupport.openTile(9);
        fix(48.8566, 2.3522);
        // Waits until hourly data has arrived and the hourly tab is visible, so every caller
        // starts from a loaded screen.
        waitFor(() -> !weather.hourlyItems.isEmpty() && weather.binding.hourlyTab.getVisibility() == View.VISIBLE);
        return weather;
    }

    @Test
    public void homeTileShowsTheWeatherOfTheCurrentLocation() throws Exception {
        WeatherActivity weather = openInParis();
        JSONObject now = weatherAt(48.8566, 2.3522);
        // The shown address ends with a space after the geocoded line.
        assertEquals("1 Rue de Rivoli, Paris ", weather.binding.addressText.getText().toString());
        assertEquals(new SimpleDateFormat("EEEE, dd MMM yyyy").format(new Date()), weather.binding.dateText.getText().toString());
        assertEquals(now.getJSONArray("weather").getJSONObject(0).getString("description"), weather.binding.conditionText.getText().toString());
        double celsius = now.getJSONObject("main").getDouble("temp");
        String shownC = weather.binding.celsiusText.getText().toString();
        // Celsius is shown as a whole number within 1.0 of the server value. For 18.6, either "18°
        // C" or "19° C" passes.
        assertTrue(shownC, shownC.matches("-?\\d+° C"));
        assertEquals(celsius, Double.parseDouble(shownC.replace("° C", "")), 1.0);
        String shownF = weather.binding.fahrenheitText.getText().toString();
        // Fahrenheit keeps two decimals and is checked against C × 9 / 5 + 32 within 0.5. For
        // example, 18.6 °C gives 65.48, so "65.48° F" passes.
        assertTrue(shownF, shownF.matches("-?\\d*\\.\\d\\d° F"));
        assertEquals(celsius * 9 / 5 + 32, Double.parseDouble(shownF.replace("° F", "")), 0.5);
        // Wind and humidity use Java's default double-to-string, so 4.1 becomes "4.1 m/s" and 80
        // becomes "80.0 %".
        assertEquals(now.getJSONObject("wind").getDouble("speed") + " m/s", weather.binding.windText.getText().toString());
        assertEquals(now.getJSONObject("main").getDouble("humidity") + " %", weather.binding.humidityText.getText().toString());
        assertEquals(sunriseAt(48.8566, 2.3522), weather.binding.sunriseText.getText().toString());
        long sunset = now.getJSONObject("sys").getLong("sunset");
        assertEquals(new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(new Date(sunset * 1000L)),
                weather.binding.sunsetText.getText().toString());
    }

    @Test
    public void hourlyAndDailyTabsSwitchTheForecastStrip() throws Exception {
        WeatherActivity weather = openInParis();
        RecyclerView strip = weather.binding.forecastRecyclerView;
        // The hourly strip holds 40 entries, the daily strip may hold either 4 or 5, and switching
        // back restores the 40.
        assertEquals(40, strip.getAdapter().getItemCount());
        weather.binding.dailyTab.performClick();
        int days = strip.getAdapter().getItemCount();
        assertTrue("days " + days, days == 4 || days == 5);
        weather.binding.hourlyTab.performClick();
        assertEquals(40, strip.getAdapter().getItemCount());
    }

    @Test
    public void typedOrSpokenCityIsGeocodedAndItsWeatherShown() throws Exception {
        WeatherActivity weather = openInParis();
        // Replaces the first result instead of adding one, so the next geocode gives Tokyo. The
        // sunrise text changing to Tokyo's shows the new coordinates were requested.
        FakeGeocoder.found.set(0, FakeGeocoder.address("Tokyo", 35.68, 139.69));

        weather.binding.searchEditText.setText("Tokyo");
        weather.binding.searchButton.performClick();
        String tokyo = sunriseAt(35.68, 139.69);
        waitFor(() -> weather.binding.sunriseText.getText().toString().equals(tokyo));

        FakeGeocoder.found.set(0, FakeGeocoder.address("Sydney", -33.87, 151.21));
        installSpeechRecognizer();
        weather.binding.micButton.performClick();
        // The recognized text is copied into the search field and then searched like a typed
        // query.
        speak(weather, "Sydney");
        assertEquals("Sydney", weather.binding.searchEditText.getText().toString());
        String sydney = sunriseAt(-33.87, 151.21);
        waitFor(() -> weather.binding.sunriseText.getText().toString().equals(sydney));
    }

    /** An input method that is taking text. */
    @Implements(InputMethodManager.class)
    public static class AcceptingInputMethod extends ShadowInputMethodManager {
        @Implementation
        protected boolean isAcceptingText() {
            return true;
        }
    }

    @Test
    @Config(shadows = {FakeGeocoder.class, AcceptingInputMethod.class})
    public void searchWithTheKeyboardUpAndNoFocusedViewHidesTheKeyboard() throws Exception {
        WeatherActivity weather = openInParis();
        FakeGeocoder.found.set(0, FakeGeocoder.address("Tokyo", 35.68, 139.69));
        InputMethodManager ime = weather.getSystemService(InputMethodManager.class);
        ime.showSoftInput(weather.binding.searchEditText, 0);
        weather.binding.searchEditText.setText("Tokyo");
        // With focus cleared there is no focused view, yet the search must still hide the
        // keyboard; the shadow then reports the soft input as not visible.
        weather.binding.searchEditText.clearFocus();
        weather.binding.searchButton.performClick();
        assertFalse(((ShadowInputMethodManager) Shadow.extract(ime)).isSoftInputVisible());
        String tokyo = sunriseAt(35.68, 139.69);
        waitFor(() -> weather.binding.sunriseText.getText().toString().equals(tokyo));
    }

    @Test
    public void failedRequestSaysCityNotFound() throws Exception {
        WeatherActivity weather = openInParis();
        FakeGeocoder.found.set(0, FakeGeocoder.address("Lima", -12.05, -77.04));
        // Pointing the base URL at base + "/gone" makes the next weather request fail, and that
        // failure must surface as the city_not_found toast.
        System.setProperty("weather.base.url", base + "/gone");
        weather.binding.searchEditText.setText("Lima");
        weather.binding.searchButton.performClick();
        waitFor(() -> weather.getString(R.string.city_not_found).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void locationWithNoAddressListStillGetsItsWeather() throws Exception {
        WeatherActivity weather = (WeatherActivity) HomeTileTestSupport.openTile(9);
        // noList is set after the tile opens but before the fix, so only the lookup for that fix
        // is affected, and the weather must still load.
        FakeGeocoder.noList = true;
        fix(48.8566, 2.3522);
        String paris = sunriseAt(48.8566, 2.3522);
        waitFor(() -> weather.binding.sunriseText.getText().toString().equals(paris));
    }

    @Test
    public void laterLocationFixesRefreshTheWeather() throws Exception {
        WeatherActivity weather = openInParis();
        // A second fix after Paris must trigger a new request for the new coordinates.
        fix(35.68, 139.69);
        String tokyo = sunriseAt(35.68, 139.69);
        waitFor(() -> weather.binding.sunriseText.getText().toString().equals(tokyo));
    }
}

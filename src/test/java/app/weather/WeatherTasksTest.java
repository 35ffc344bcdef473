/*
 * Runs CurrentWeatherTask and ForecastTask against a local HTTP server that answers every request
 * with a fixed body, then checks the values they read out. serve starts the server on a free port
 * and puts its address in the weather.base.url system property. tearDown clears that property,
 * stops the server and restores the default time zone, which tests set to UTC so that formatted
 * times are fixed. The last test calls ForecastTask.iconResource directly and needs no server.
 */
package app.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.TimeZone;

import ads.DrawableIds;
import app.util.AppUtils;
import model.CurrentWeather;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeatherTasksTest {
    /**
     * One successful current-weather answer; the error test reuses it with the clouds object cut
     * out.
     */
    private static final String WEATHER = "{\"cod\":200,\"name\":\"Paris\",\"weather\":[{\"id\":500,\"description\":\"light rain\","
            + "\"icon\":\"10d\"}],\"main\":{\"temp\":21.5,\"pressure\":1012,\"humidity\":80},\"wind\":{\"speed\":5.1},"
            + "\"clouds\":{\"all\":75},\"sys\":{\"country\":\"FR\",\"sunrise\":1700000000,\"sunset\":1700040000}}";
    /**
     * Captured at construction, before any test changes it, so tearDown can put it back.
     */
    private final TimeZone deviceZone = TimeZone.getDefault();
    private HttpServer server;

    /** Answers every request with the given body, as the weather host would. */
    private void serve(String body) throws Exception {
        // Port 0 lets the system pick a free port; the chosen one is read back from getAddress
        // when the property is set.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The UTF-8 byte count, not the character count, is sent as a fixed body length, so
            // the body arrives whole and not chunked.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty("weather.base.url", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        System.clearProperty("weather.base.url");
        TimeZone.setDefault(deviceZone);
        // Null when a test never called serve, as in the icon test.
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void currentWeatherIsReadFromTheResponse() throws Exception {
        serve(WEATHER);
        CurrentWeather weather = new CurrentWeatherTask().fetchWeather("48.85", "2.35");
        assertEquals("light rain", weather.condition);
        assertEquals(21.5, weather.tempCelsius, 1e-9);
        // Fahrenheit is derived from the Celsius value: 21.5 × 9 / 5 + 32 = 70.7.
        assertEquals(70.7, weather.tempFahrenheit, 1e-9);
        assertEquals("80.0 %", weather.humidity);
        assertEquals("5.1 m/s", weather.wind);
        // The expected city text joins city and country with a comma, upper-cased.
        assertEquals("PARIS, FR", weather.city);
        // The expected clock text holds only in UTC: sunrise 1700000000 s is 22:13:20 UTC, shown
        // as 10:13 PM.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        assertEquals("10:13 PM", AppUtils.formatTime((long) weather.sunrise));
    }

    @Test
    public void anAnswerThatIsNoSuccessOrLacksAFieldGivesNoWeather() throws Exception {
        // Three bad answers in turn, each expected to give null: a cod of "404", a body lacking
        // clouds, and a body that is not JSON.
        serve("{\"cod\":\"404\",\"message\":\"city not found\"}");
        assertNull(new CurrentWeatherTask().fetchWeather("0", "0"));
        // serve overwrites the server field, so each earlier server is stopped here; tearDown only
        // stops the last one.
        server.stop(0);
        serve(WEATHER.replace("\"clouds\":{\"all\":75},", ""));
        assertNull(new CurrentWeatherTask().fetchWeather("0", "0"));
        server.stop(0);
        serve("<html>busy</html>");
        assertNull(new CurrentWeatherTask().fetchWeather("0", "0"));
    }

    @Test
    public void forecastKeepsEachEntryAndOneEntryADayAtNineUntilABrokenEntry() throws Exception {
        // Five entries; the fourth has no dt_txt. The test expects the hourly list to keep four
        // entries and the daily list to keep only the 09:00 entries before the broken one, so the
        // last entry counts in neither.
        serve("{\"cod\":\"200\",\"list\":["
                + "{\"dt\":1700028000,\"main\":{\"temp\":12.7},\"weather\":[{\"id\":500,\"icon\":\"10d\"}],\"dt_txt\":\"2023-11-15 06:00:00\"},"
                + "{\"dt\":1700038800,\"main\":{\"temp\":-0.4},\"weather\":[{\"id\":800,\"icon\":\"01n\"}],\"dt_txt\":\"2023-11-15 09:00:00\"},"
                + "{\"dt\":1700125200,\"main\":{\"temp\":3},\"weather\":[{\"id\":801,\"icon\":\"02d\"}],\"dt_txt\":\"2023-11-16 09:00:00\"},"
                + "{\"dt\":1700136000,\"main\":{\"temp\":5},\"weather\":[{\"id\":802,\"icon\":\"03d\"}]},"
                + "{\"dt\":1700211600,\"main\":{\"temp\":7},\"weather\":[{\"id\":802,\"icon\":\"03d\"}],\"dt_txt\":\"2023-11-17 09:00:00\"}]}");
        // Titles are read in UTC: 1700028000 s is exactly 06:00 UTC, giving "06:00 AM".
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        ForecastTask task = new ForecastTask();
        task.fetchForecast("48.85", "2.35");
        assertEquals(4, task.forecasts.size());
        assertEquals("06:00 AM", task.forecasts.get(0).title);
        // Temperatures are cut toward zero, not rounded: 12.7 shows as 12, and -0.4 shows as -0
        // with its sign kept.
        assertEquals("12° C", task.forecasts.get(0).subtitle);
        assertEquals("-0° C", task.forecasts.get(1).subtitle);
        assertEquals(2, task.dailyForecasts.size());
        assertEquals("Wed, 15-11", task.dailyForecasts.get(0).title);
        assertEquals("-0° C", task.dailyForecasts.get(0).subtitle);
        // The daily entry takes its icon from condition 800 with the night icon code 01n.
        assertEquals(DrawableIds.iconClearNight, task.dailyForecasts.get(0).iconResId);
        assertEquals("Thu, 16-11", task.dailyForecasts.get(1).title);
    }

    @Test
    public void conditionIdsAndDayOrNightIconsPickTheirPicture() {
        ForecastTask task = new ForecastTask();
        // The expected mapping: 2xx gives thunderstorm; 3xx and 520 give shower rain; 500 and 504
        // give rain by day or night, depending on whether the icon code ends in d or n. 511 and
        // 6xx give snow, 7xx gives mist, and 800 and 801 give clear or few clouds by the same
        // letter. 804 gives clouds, and an unlisted id such as 900 also falls back to clouds.
        assertEquals(DrawableIds.iconThunderstorm, task.iconResource(211, "11d"));
        assertEquals(DrawableIds.iconShowerRain, task.iconResource(301, "09d"));
        assertEquals(DrawableIds.iconRainDay, task.iconResource(500, "10d"));
        assertEquals(DrawableIds.iconRainNight, task.iconResource(504, "10n"));
        assertEquals(DrawableIds.iconSnow, task.iconResource(511, "13d"));
        assertEquals(DrawableIds.iconShowerRain, task.iconResource(520, "09n"));
        assertEquals(DrawableIds.iconSnow, task.iconResource(600, "13n"));
        assertEquals(DrawableIds.iconMist, task.iconResource(741, "50d"));
        assertEquals(DrawableIds.iconClearDay, task.iconResource(800, "01d"));
        assertEquals(DrawableIds.iconClearNight, task.iconResource(800, "01n"));
        assertEquals(DrawableIds.iconFewCloudsDay, task.iconResource(801, "02d"));
        assertEquals(DrawableIds.iconFewCloudsNight, task.iconResource(801, "02n"));
        assertEquals(DrawableIds.iconClouds, task.iconResource(804, "04d"));
        assertEquals(DrawableIds.iconClouds, task.iconResource(900, "01d"));
    }
}

// Stand-in for the weather API (api.openweathermap.org /data/2.5/weather and /data/2.5/forecast): a small local HTTP server whose answers are computed from the request.
package weatherserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Answers GET /data/2.5/weather and /data/2.5/forecast with the JSON fields the app's weather tasks read.
 * The place is taken from lat and lon (or, without them, from a hash of q); every value is computed from
 * the place and the time, so the same request at the same time gives the same answer.
 * Start: {@code java stubs/weatherserver/WeatherServer.java [port]} (default 8080), then run the app with
 * the system property {@code weather.base.url=http://127.0.0.1:<port>}.
 */
public final class WeatherServer {
    private static final long HOUR = 3600L;

    private WeatherServer() {
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = start(port);
        System.out.println("Weather stand-in on http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** Starts the server on 127.0.0.1 (port 0 picks a free port; read it from getAddress()). */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/data/2.5/weather", exchange -> handle(exchange, false));
        server.createContext("/data/2.5/forecast", exchange -> handle(exchange, true));
        server.start();
        return server;
    }

    /**
     * Requests are answered without checking the appid key, unlike the real weather API, which
     * answers 401 for a missing or invalid key; the lang parameter is ignored too, so descriptions
     * stay in English.
     */
    private static void handle(HttpExchange exchange, boolean forecast) throws IOException {
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        int status = 200;
        String body;
        try {
            Place place = place(query);
            if (place == null) {
                status = 404;
                body = "{\"cod\":\"404\",\"message\":\"city not found\"}";
            } else {
                String units = query.getOrDefault("units", "standard");
                long now = System.currentTimeMillis() / 1000L;
                body = forecast ? forecastJson(place, units, now) : weatherJson(place, units, now);
            }
        } catch (IllegalArgumentException e) {
            status = 400;
            body = "{\"cod\":\"400\",\"message\":\"" + e.getMessage() + "\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    /** The place asked for; null for an empty q (city not found). */
    private static Place place(Map<String, String> query) {
        if (query.containsKey("lat") || query.containsKey("lon")) {
            double lat = parse(query.get("lat"), "wrong latitude");
            double lon = parse(query.get("lon"), "wrong longitude");
            if (lat < -90 || lat > 90) {
                throw new IllegalArgumentException("wrong latitude");
            }
            if (lon < -180 || lon > 180) {
                throw new IllegalArgumentException("wrong longitude");
            }
            // For coordinates the name is the formatted coordinates and the country is empty,
            // whereas the real API names the nearby place and its country.
            return new Place(lat, lon, String.format(Locale.US, "%.2f%s %.2f%s",
                    Math.abs(lat), lat < 0 ? "S" : "N", Math.abs(lon), lon < 0 ? "W" : "E"), "");
        }
        String q = query.get("q");
        if (q == null) {
            throw new IllegalArgumentException("Nothing to geocode");
        }
        String[] parts = q.trim().split("\\s*,\\s*");
        if (parts[0].isEmpty()) {
            return null;
        }
        // Any non-empty q is accepted and hashed to a spot between 60° S and 60° N rather than
        // looked up, so a misspelt or made-up city gets weather here where the real API answers
        // 404.
        long h = mix(q.trim().toLowerCase(Locale.ROOT).hashCode());
        double lat = Math.floorMod(h, 12000L) / 100.0 - 60.0;
        double lon = Math.floorMod(h >>> 20, 36000L) / 100.0 - 180.0;
        return new Place(lat, lon, parts[0], parts.length > 1 ? parts[parts.length - 1].toUpperCase(Locale.ROOT) : "");
    }

    private static double parse(String value, String message) {
        try {
            return Double.parseDouble(value);
        } catch (RuntimeException e) {
            throw new IllegalArgumentException(message);
        }
    }

    private static String weatherJson(Place p, String units, long now) {
        Conditions c = p.at(now);
        long[] sun = p.sun(now);
        return "{\"weather\":[{\"id\":" + c.id + ",\"description\":\"" + c.description + "\",\"icon\":\"" + c.icon(p, now) + "\"}],"
                + "\"main\":{\"temp\":" + fmt(temp(c.tempC, units)) + ",\"pressure\":" + c.pressure + ",\"humidity\":" + c.humidity + "},"
                + "\"wind\":{\"speed\":" + fmt(speed(c.windMs, units)) + "},"
                + "\"clouds\":{\"all\":" + c.clouds + "},"
                + "\"sys\":{\"country\":\"" + p.country + "\",\"sunrise\":" + sun[0] + ",\"sunset\":" + sun[1] + "},"
                + "\"name\":\"" + p.name.replace("\\", "\\\\").replace("\"", "\\\"") + "\",\"cod\":200}";
    }

    private static String forecastJson(Place p, String units, long now) {
        SimpleDateFormat dtTxt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        dtTxt.setTimeZone(TimeZone.getTimeZone("UTC"));
        StringBuilder list = new StringBuilder();
        long t = (now / (3 * HOUR) + 1) * 3 * HOUR;
        // This always gives 40 entries and ignores any cnt parameter, while the real forecast
        // endpoint limits the list to cnt entries.
        for (int i = 0; i < 40; i++, t += 3 * HOUR) {
            Conditions c = p.at(t);
            if (i > 0) {
                list.append(',');
            }
            list.append("{\"dt\":").append(t)
                    .append(",\"main\":{\"temp\":").append(fmt(temp(c.tempC, units))).append('}')
                    .append(",\"weather\":[{\"id\":").append(c.id).append(",\"icon\":\"").append(c.icon(p, t)).append("\"}]")
                    .append(",\"dt_txt\":\"").append(dtTxt.format(new Date(t * 1000L))).append("\"}");
        }
        return "{\"cod\":\"200\",\"cnt\":40,\"list\":[" + list + "]}";
    }

    private static double temp(double celsius, String units) {
        if ("metric".equals(units)) {
            return celsius;
        }
        return "imperial".equals(units) ? celsius * 9.0 / 5.0 + 32.0 : celsius + 273.15;
    }

    private static double speed(double ms, String units) {
        return "imperial".equals(units) ? ms * 2.23694 : ms;
    }

    private static String fmt(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /** SplitMix64 finaliser: spreads a seed over all bits. */
    private static long mix(long z) {
        z += 0x9E3779B97F4A7C15L;
        z = (z ^ (z >>> 30)) * 0xBF58476D1CE4E5B9L;
        z = (z ^ (z >>> 27)) * 0x94D049BB133111EBL;
        return z ^ (z >>> 31);
    }

    private static final class Place {
        final double lat;
        final double lon;
        final String name;
        final String country;
        final long seed;

        Place(double lat, double lon, String name, String country) {
            this.lat = lat;
            this.lon = lon;
            this.name = name;
            this.country = country;
            this.seed = mix(Math.round(lat * 100) * 100003L + Math.round(lon * 100));
        }

        /** Sunrise and sunset (unix seconds) of the UTC day holding t, from the solar declination. */
        long[] sun(long t) {
            long dayStart = Math.floorDiv(t, 24 * HOUR) * 24 * HOUR;
            double decl = Math.toRadians(23.44) * Math.sin(2 * Math.PI * (284 + dayOfYear(t)) / 365.0);
            double cosH = -Math.tan(Math.toRadians(lat)) * Math.tan(decl);
            double halfDayHours = Math.toDegrees(Math.acos(Math.max(-1.0, Math.min(1.0, cosH)))) / 15.0;
            double noonUtc = 12.0 - lon / 15.0;
            return new long[]{dayStart + Math.round((noonUtc - halfDayHours) * HOUR),
                    dayStart + Math.round((noonUtc + halfDayHours) * HOUR)};
        }

        Conditions at(long t) {
            double solarHour = ((t % (24 * HOUR)) / (double) HOUR + lon / 15.0 + 48.0) % 24.0;
            double season = Math.cos(2 * Math.PI * (dayOfYear(t) - 196) / 365.0) * (lat >= 0 ? 1 : -1);
            double tempC = 29.0 - 0.4 * Math.abs(lat) + 0.15 * Math.abs(lat) * season
                    + 4.0 * Math.cos(2 * Math.PI * (solarHour - 15.0) / 24.0)
                    + (Math.floorMod(seed, 41L) - 20) / 10.0;
            long daySeed = mix(seed + Math.floorDiv(t, 24 * HOUR));
            return new Conditions(tempC, (int) Math.floorMod(daySeed, 100L),
                    40 + (int) Math.floorMod(seed >>> 8, 50L), 995 + (int) Math.floorMod(daySeed >>> 16, 35L),
                    Math.floorMod(daySeed >>> 24, 120L) / 10.0);
        }

        private static int dayOfYear(long t) {
            return Instant.ofEpochSecond(t).atZone(ZoneOffset.UTC).getDayOfYear();
        }
    }

    private static final class Conditions {
        final double tempC;
        final int humidity;
        final int pressure;
        final double windMs;
        final int id;
        final int clouds;
        final String description;
        final String iconBase;

        Conditions(double tempC, int roll, int humidity, int pressure, double windMs) {
            this.tempC = tempC;
            this.humidity = humidity;
            this.pressure = pressure;
            this.windMs = windMs;
            if (roll < 35) {
                id = 800; clouds = 0; description = "clear sky"; iconBase = "01";
            } else if (roll < 55) {
                id = 801; clouds = 20; description = "few clouds"; iconBase = "02";
            } else if (roll < 70) {
                id = 802; clouds = 40; description = "scattered clouds"; iconBase = "03";
            } else if (roll < 80) {
                id = 803; clouds = 75; description = "broken clouds"; iconBase = "04";
            } else if (roll < 87) {
                id = 804; clouds = 100; description = "overcast clouds"; iconBase = "04";
            } else if (roll < 94) {
                boolean snow = tempC < 0;
                id = snow ? 600 : 500; clouds = 90; description = snow ? "light snow" : "light rain"; iconBase = snow ? "13" : "10";
            } else if (roll < 98) {
                id = tempC < 0 ? 701 : 501; clouds = 100; description = tempC < 0 ? "mist" : "moderate rain"; iconBase = tempC < 0 ? "50" : "10";
            } else {
                id = 211; clouds = 100; description = "thunderstorm"; iconBase = "11";
            }
        }

        /** Day or night variant of the icon code, by the sun at time t. */
        String icon(Place place, long t) {
            long[] sun = place.sun(t);
            return iconBase + (t >= sun[0] && t < sun[1] ? "d" : "n");
        }
    }
}

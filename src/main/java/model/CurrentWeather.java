/*
 * Immutable weather snapshot built in one constructor call; only tempFahrenheit is computed, and
 * every other field is stored as passed.
 */
package model;

/** Current weather as CurrentWeatherTask reads it; Fahrenheit is derived from the Celsius value. */
public class CurrentWeather {
    public final double tempCelsius;
    public final double tempFahrenheit;
    public final String condition;
    public final String icon;
    public final double weatherId;
    public final String pressure;
    public final String humidity;
    public final String wind;
    public final int sunset;
    public final int sunrise;
    public final int clouds;
    public final String city;

    public CurrentWeather(double temperature, String description, String icon, double weatherId, String pressure,
                          String humidity, String wind, int sunset, int sunrise, int clouds, String city) {
        this.tempCelsius = temperature;
        // Converts with F = C × 9/5 + 32; for example 20 °C gives 36 + 32 = 68 °F, and double
        // arithmetic keeps fractions such as 21.5 °C giving 70.7 °F.
        this.tempFahrenheit = temperature * 9.0 / 5.0 + 32.0;
        this.condition = description;
        this.icon = icon;
        this.weatherId = weatherId;
        this.pressure = pressure;
        this.humidity = humidity;
        this.wind = wind;
        this.sunset = sunset;
        this.sunrise = sunrise;
        this.clouds = clouds;
        this.city = city;
    }

    @Override
    public String toString() {
        // Log summary holding city, Celsius temperature, condition, wind and humidity; the other
        // fields are left out.
        return "CurrentWeather(" + city + ", " + tempCelsius + " C, " + condition + ", " + wind + ", " + humidity + ")";
    }
}

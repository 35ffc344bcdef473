/*
 * Checks CountryData.parseCountries, which turns a JSON array of country objects into
 * CountryModelGame entries and resolves flag names to drawable ids through an activity. Two tests
 * feed small hand-written arrays through the parse helper to pin down how list fields are joined,
 * how missing fields default and where parsing stops. The third reads the bundled countries raw
 * resource and checks every shipped entry.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.dratara.navigation.map.route.finder.app.R;
import com.dratara.navigation.map.route.finder.app.model.CountryModelGame;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CountryDataTest {
    /**
     * A bare FragmentActivity is built but never taken through any lifecycle step; it is only
     * handed to parseCountries.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).get();

    private List<CountryModelGame> parse(String json) throws Exception {
        return CountryData.parseCountries(activity, new JSONArray(json));
    }

    @Test
    public void listFieldsAreJoinedAndMissingValuesFallBack() throws Exception {
        // Numbers come back as text, so area reads "551695". callingCodes mixes the number 33 and
        // the string "262", and both join as "33, 262". languages and currencies drop null entries
        // and objects without the wanted key, so only French, Occitan and the two symbols remain.
        List<CountryModelGame> countries = parse("[{\"name\":\"France\",\"capital\":\"Paris\",\"region\":\"Europe\","
                + "\"population\":67391582,\"area\":551695,\"borders\":[\"AND\",\"BEL\"],\"callingCodes\":[33,\"262\"],"
                + "\"languages\":[{\"name\":\"French\"},null,{\"iso\":\"x\"},{\"name\":\"Occitan\"}],"
                + "\"currencies\":[{\"symbol\":\"€\"},{\"code\":\"XPF\"},{\"symbol\":\"F\"}],\"flag\":\"flag059\"},"
                + "{\"flag\":\"no_such_flag\"},"
                + "{}]");
        CountryModelGame france = countries.get(0);
        assertEquals("France", france.getName());
        assertEquals("Paris", france.getCapital());
        assertEquals("Europe", france.getRegion());
        assertEquals(67391582L, france.getPopulation());
        assertEquals("551695", france.getArea());
        assertEquals("AND, BEL", france.getBorders());
        assertEquals("33, 262", france.getCallingCodes());
        assertEquals("French, Occitan", france.getLanguages());
        assertEquals("€, F", france.getCurrencies());
        assertEquals(R.drawable.flag059, france.getFlag());

        // A flag name with no matching drawable gives 0, while a missing flag field gives -1. An
        // empty object gets empty strings and population 0.
        assertEquals(0, countries.get(1).getFlag());
        CountryModelGame empty = countries.get(2);
        assertEquals(-1, empty.getFlag());
        assertEquals("", empty.getName());
        assertEquals("", empty.getBorders());
        assertEquals(0L, empty.getPopulation());
    }

    @Test
    public void nullEntriesAreSkippedAndAnEntryThatIsNoObjectEndsTheList() throws Exception {
        // The null after A is skipped and the number 5 stops parsing, so C is never read and only
        // A and B come back.
        List<CountryModelGame> countries = parse("[{\"name\":\"A\"},null,{\"name\":\"B\"},5,{\"name\":\"C\"}]");
        assertEquals(2, countries.size());
        assertEquals("B", countries.get(1).getName());
        // A JSONObject in place of an array, and null, both give an empty list rather than an
        // exception.
        assertTrue(CountryData.parseCountries(activity, new JSONObject()).isEmpty());
        assertTrue(CountryData.parseCountries(activity, null).isEmpty());
    }

    @Test
    public void shippedCountriesEachHaveAFlagAndOneOfTheFiveRegions() throws Exception {
        String json;
        // try-with-resources closes the stream, and the whole file is decoded as UTF-8 in one go.
        try (InputStream in = activity.getResources().openRawResource(R.raw.countries)) {
            json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        List<CountryModelGame> countries = parse(json);
        assertTrue(countries.size() > 190);
        List<String> regions = Arrays.asList("Asia", "Africa", "Americas", "Europe", "Oceania");
        for (CountryModelGame country : countries) {
            // The country name is the assertion message, so a failure names the offending entry.
            // Every shipped entry must resolve to a real flag drawable, one of the five regions
            // and a non-empty capital.
            assertTrue(country.getName(), country.getFlag() > 0);
            assertTrue(country.getName(), regions.contains(country.getRegion()));
            assertTrue(country.getName(), !country.getCapital().isEmpty());
        }
    }
}

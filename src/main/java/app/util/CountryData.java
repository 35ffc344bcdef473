/*
 * Turns a JSON array of country objects into CountryModelGame records. Each list-valued field
 * (calling codes, language names, borders, timezones, coordinates, currency symbols) is flattened
 * into one ", "-separated string. Each scalar field falls back to "" or 0 when it is null or
 * absent. The flag name is resolved to a drawable resource ID through the given activity's
 * resources. Parsing is lenient: a failure in one list field leaves that field partly filled and
 * moves on, but some failures stop the whole parse and return the countries collected so far.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;

import androidx.fragment.app.FragmentActivity;

import ads.DrawableRes;

import com.dratara.navigation.map.route.finder.app.model.CountryModelGame;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class CountryData {

    /**
     * Holds 252 drawable resource IDs, listed in the numeric order of their flag names, flag001
     * through flag252.
     */
    public static final Integer[] flagResources = {DrawableRes.flag001, DrawableRes.flag002, DrawableRes.flag003,
            DrawableRes.flag004, DrawableRes.flag005, DrawableRes.flag006, DrawableRes.flag007, DrawableRes.flag008,
            DrawableRes.flag009, DrawableRes.flag010, DrawableRes.flag011, DrawableRes.flag012, DrawableRes.flag013,
            DrawableRes.flag014, DrawableRes.flag015, DrawableRes.flag016, DrawableRes.flag017, DrawableRes.flag018,
            DrawableRes.flag019, DrawableRes.flag020, DrawableRes.flag021, DrawableRes.flag022, DrawableRes.flag023,
            DrawableRes.flag024, DrawableRes.flag025, DrawableRes.flag026, DrawableRes.flag027, DrawableRes.flag028,
            DrawableRes.flag029, DrawableRes.flag030, DrawableRes.flag031, DrawableRes.flag032, DrawableRes.flag033,
            DrawableRes.flag034, DrawableRes.flag035, DrawableRes.flag036, DrawableRes.flag037, DrawableRes.flag038,
            DrawableRes.flag039, DrawableRes.flag040, DrawableRes.flag041, DrawableRes.flag042, DrawableRes.flag043,
            DrawableRes.flag044, DrawableRes.flag045, DrawableRes.flag046, DrawableRes.flag047, DrawableRes.flag048,
            DrawableRes.flag049, DrawableRes.flag050, DrawableRes.flag051, DrawableRes.flag052, DrawableRes.flag053,
            DrawableRes.flag054, DrawableRes.flag055, DrawableRes.flag056, DrawableRes.flag057, DrawableRes.flag058,
            DrawableRes.flag059, DrawableRes.flag060, DrawableRes.flag061, DrawableRes.flag062, DrawableRes.flag063,
            DrawableRes.flag064, DrawableRes.flag065, DrawableRes.flag066, DrawableRes.flag067, DrawableRes.flag068,
            DrawableRes.flag069, DrawableRes.flag070, DrawableRes.flag071, DrawableRes.flag072, DrawableRes.flag073,
            DrawableRes.flag074, DrawableRes.flag075, DrawableRes.flag076, DrawableRes.flag077, DrawableRes.flag078,
            DrawableRes.flag079, DrawableRes.flag080, DrawableRes.flag081, DrawableRes.flag082, DrawableRes.flag083,
            DrawableRes.flag084, DrawableRes.flag085, DrawableRes.flag086, DrawableRes.flag087, DrawableRes.flag088,
            DrawableRes.flag089, DrawableRes.flag090, DrawableRes.flag091, DrawableRes.flag092, DrawableRes.flag093,
            DrawableRes.flag094, DrawableRes.flag095, DrawableRes.flag096, DrawableRes.flag097, DrawableRes.flag098,
            DrawableRes.flag099, DrawableRes.flag100, DrawableRes.flag101, DrawableRes.flag102, DrawableRes.flag103,
            DrawableRes.flag104, DrawableRes.flag105, DrawableRes.flag106, DrawableRes.flag107, DrawableRes.flag108,
            DrawableRes.flag109, DrawableRes.flag110, DrawableRes.flag111, DrawableRes.flag112, DrawableRes.flag113,
            DrawableRes.flag114, DrawableRes.flag115, DrawableRes.flag116, DrawableRes.flag117, DrawableRes.flag118,
            DrawableRes.flag119, DrawableRes.flag120, DrawableRes.flag121, DrawableRes.flag122, DrawableRes.flag123,
            DrawableRes.flag124, DrawableRes.flag125, DrawableRes.flag126, DrawableRes.flag127, DrawableRes.flag128,
            DrawableRes.flag129, DrawableRes.flag130, DrawableRes.flag131, DrawableRes.flag132, DrawableRes.flag133,
            DrawableRes.flag134, DrawableRes.flag135, DrawableRes.flag136, DrawableRes.flag137, DrawableRes.flag138,
            DrawableRes.flag139, DrawableRes.flag140, DrawableRes.flag141, DrawableRes.flag142, DrawableRes.flag143,
            DrawableRes.flag144, DrawableRes.flag145, DrawableRes.flag146, DrawableRes.flag147, DrawableRes.flag148,
            DrawableRes.flag149, DrawableRes.flag150, DrawableRes.flag151, DrawableRes.flag152, DrawableRes.flag153,
            DrawableRes.flag154, DrawableRes.flag155, DrawableRes.flag156, DrawableRes.flag157, DrawableRes.flag158,
            DrawableRes.flag159, DrawableRes.flag160, DrawableRes.flag161, DrawableRes.flag162, DrawableRes.flag163,
            DrawableRes.flag164, DrawableRes.flag165, DrawableRes.flag166, DrawableRes.flag167, DrawableRes.flag168,
            DrawableRes.flag169, DrawableRes.flag170, DrawableRes.flag171, DrawableRes.flag172, DrawableRes.flag173,
            DrawableRes.flag174, DrawableRes.flag175, DrawableRes.flag176, DrawableRes.flag177, DrawableRes.flag178,
            DrawableRes.flag179, DrawableRes.flag180, DrawableRes.flag181, DrawableRes.flag182, DrawableRes.flag183,
            DrawableRes.flag184, DrawableRes.flag185, DrawableRes.flag186, DrawableRes.flag187, DrawableRes.flag188,
            DrawableRes.flag189, DrawableRes.flag190, DrawableRes.flag191, DrawableRes.flag192, DrawableRes.flag193,
            DrawableRes.flag194, DrawableRes.flag195, DrawableRes.flag196, DrawableRes.flag197, DrawableRes.flag198,
            DrawableRes.flag199, DrawableRes.flag200, DrawableRes.flag201, DrawableRes.flag202, DrawableRes.flag203,
            DrawableRes.flag204, DrawableRes.flag205, DrawableRes.flag206, DrawableRes.flag207, DrawableRes.flag208,
            DrawableRes.flag209, DrawableRes.flag210, DrawableRes.flag211, DrawableRes.flag212, DrawableRes.flag213,
            DrawableRes.flag214, DrawableRes.flag215, DrawableRes.flag216, DrawableRes.flag217, DrawableRes.flag218,
            DrawableRes.flag219, DrawableRes.flag220, DrawableRes.flag221, DrawableRes.flag222, DrawableRes.flag223,
            DrawableRes.flag224, DrawableRes.flag225, DrawableRes.flag226, DrawableRes.flag227, DrawableRes.flag228,
            DrawableRes.flag229, DrawableRes.flag230, DrawableRes.flag231, DrawableRes.flag232, DrawableRes.flag233,
            DrawableRes.flag234, DrawableRes.flag235, DrawableRes.flag236, DrawableRes.flag237, DrawableRes.flag238,
            DrawableRes.flag239, DrawableRes.flag240, DrawableRes.flag241, DrawableRes.flag242, DrawableRes.flag243,
            DrawableRes.flag244, DrawableRes.flag245, DrawableRes.flag246, DrawableRes.flag247, DrawableRes.flag248,
            DrawableRes.flag249, DrawableRes.flag250, DrawableRes.flag251, DrawableRes.flag252};

    /**
     * Returns a new mutable list every time and never null. A null input, or an input that is not
     * a JSONArray, gives an empty list. The activity is used only as the Context for looking up
     * flag resources.
     */
    public static List<CountryModelGame> parseCountries(FragmentActivity fragment, Object object) {
        JSONObject countryObject;
        ArrayList<CountryModelGame> arrayList = new ArrayList<CountryModelGame>();
        if (object != null) {
            try {
                if (object instanceof JSONArray) {
                    JSONArray countries = (JSONArray) object;
                    int count = 0;
                    while (true) {
                        // Walks the array by index, so countries keep the order they have in the
                        // JSON.
                        if (count >= countries.length()) break;

                        StringBuilder currencySymbolStr, borderStr, latlongStr, callingCodeStr, langStr, timezoneStr;
                        try {
                            callingCodeStr = new StringBuilder();
                            langStr = new StringBuilder();
                            borderStr = new StringBuilder();
                            timezoneStr = new StringBuilder();
                            latlongStr = new StringBuilder();
                            currencySymbolStr = new StringBuilder();
                            // A JSON null element becomes a null countryObject. It is then skipped
                            // below, but the index still advances.
                            countryObject = countries.isNull(count) ? null : countries.getJSONObject(count);
                        } catch (Exception e) {
                            // An element that cannot be read as a JSONObject ends the whole loop
                            // rather than skipping that one element. Countries already added are
                            // still returned.
                            break;
                        }

                        // Every field block below appends to its own fresh builder, so values
                        // never leak between countries.
                        if (countryObject != null) {
                            try {
                                // Each list field sits in its own try, so a bad or wrongly typed
                                // field leaves the other fields untouched. Whatever was appended
                                // before a failure stays in the builder and goes into the record.
                                JSONArray callingCodes = countryObject.isNull("callingCodes") ? null : countryObject.getJSONArray("callingCodes");
                                if (callingCodes != null) {
                                    try {
                                        if (callingCodes.length() > 0) {
                                            int count2 = 0;
                                            try {
                                                while (true) {
                                                    if (count2 >= callingCodes.length()) break;
                                                    // The separator is added only when the builder is
                                                    // already non-empty. For ["1","242"] this gives "1,
                                                    // 242". If the first element prints as "", the next
                                                    // one gets no leading separator: ["","7"] gives "7".
                                                    if (!callingCodeStr.toString().equals("")) {
                                                        callingCodeStr.append(", ");
                                                    }
                                                    callingCodeStr.append(callingCodes.get(count2));
                                                    count2++;
                                                }
                                            } catch (Exception ignore) {
                                            }
                                        }
                                    } catch (Exception ignore) {
                                    }
                                }
                            } catch (Exception ignore) {
                            }

                            try {
                                JSONArray languages = countryObject.isNull("languages") ? null : countryObject.getJSONArray("languages");
                                // Only language objects that have a non-null "name" count. Null
                                // entries, and entries without a name, are skipped with no
                                // separator added for them.
                                if (languages != null && languages.length() > 0) {

                                    for (int count2 = 0; count2 < languages.length(); count2++) {
                                        JSONObject language = languages.isNull(count2) ? null : languages.getJSONObject(count2);
                                        if (language != null && !language.isNull("name")) {
                                            if (!langStr.toString().equals("")) {
                                                langStr.append(", ");
                                            }
                                            langStr.append(language.getString("name"));
                                        }

                                    }
                                }
                            } catch (Exception ignore) {

                            }

                            try {
                                // Border entries are appended as they come, through their string
                                // form, with no check on their type.
                                JSONArray borders = countryObject.isNull("borders") ? null : countryObject.getJSONArray("borders");
                                if (borders != null && borders.length() > 0) {
                                    for (int count2 = 0; count2 < borders.length(); count2++) {
                                        if (!borderStr.toString().equals("")) {
                                            borderStr.append(", ");
                                        }
                                        borderStr.append(borders.get(count2));
                                    }
                                }
                            } catch (Exception ignore) {

                            }
                            try {
                                // Timezone entries are joined the same way as borders, for example
                                // "UTC+01:00, UTC+02:00".
                                JSONArray timezones = countryObject.isNull("timezones") ? null : countryObject.getJSONArray("timezones");
                                if (timezones != null && timezones.length() > 0) {
                                    for (int count2 = 0; count2 < timezones.length(); count2++) {
                                        if (!timezoneStr.toString().equals("")) {
                                            timezoneStr.append(", ");
                                        }
                                        timezoneStr.append(timezones.get(count2));
                                    }
                                }
                            } catch (Exception ignore) {

                            }
                            try {
                                // Coordinates are appended through the string form of whatever
                                // number type the JSON held. [24.5, 54.25] gives "24.5, 54.25".
                                JSONArray latlng = countryObject.isNull("latlng") ? null : countryObject.getJSONArray("latlng");
                                if (latlng != null && latlng.length() > 0) {
                                    for (int count2 = 0; count2 < latlng.length(); count2++) {
                                        if (!latlongStr.toString().equals("")) {
                                            latlongStr.append(", ");
                                        }
                                        latlongStr.append(latlng.get(count2));
                                    }
                                }
                            } catch (Exception ignore) {
                            }

                            try {
                                JSONArray currencies = countryObject.isNull("currencies") ? null : countryObject.getJSONArray("currencies");
                                if (currencies != null && currencies.length() > 0) {
                                    int count3 = 0;
                                    // The inner try wraps each step, so an error on one currency
                                    // stops the loop, and the symbols already gathered are kept.
                                    // Currencies that are null or have no "symbol" are skipped
                                    // without adding a separator.
                                    while (true) {
                                        try {
                                            if (count3 >= currencies.length()) break;
                                            JSONObject currency = currencies.isNull(count3) ? null : currencies.getJSONObject(count3);
                                            if (currency == null || currency.isNull("symbol")) {
                                            } else {
                                                if (!currencySymbolStr.toString().equals("")) {
                                                    currencySymbolStr.append(", ");
                                                }
                                                currencySymbolStr.append(currency.getString("symbol"));
                                            }
                                            count3++;
                                        } catch (Exception ignore) {
                                            break;
                                        }
                                    }
                                }
                            } catch (Exception ignore) {
                            }

                            // Nothing from here to the list add is inside a per-field try. A
                            // failing getString or getLong here goes to the outermost catch, ends
                            // the parse, and returns only the earlier countries.
                            String flag = countryObject.isNull("flag") ? "" : countryObject.getString("flag");
                            // -1 marks an entry without a flag name
                            int flagId = !flag.equals("") ? getFlagIdByJsonObject(fragment, flag) : -1;
                            // Absent or null scalar fields default to "", and population defaults
                            // to 0. The list fields pass their joined strings, which are "" when
                            // the list was missing or empty.
                            CountryModelGame country = new CountryModelGame(countryObject.isNull("name") ? "" : countryObject.getString("name"),
                                    countryObject.isNull("area") ? "" : countryObject.getString("area"),
                                    countryObject.isNull("alpha2Code") ? "" : countryObject.getString("alpha2Code"),
                                    callingCodeStr.toString(),
                                    countryObject.isNull("capital") ? "" : countryObject.getString("capital"),
                                    flagId,
                                    langStr.toString(), currencySymbolStr.toString(), borderStr.toString(), timezoneStr.toString(), countryObject.isNull("region") ? "" : countryObject.getString("region"),
                                    countryObject.isNull("population") ? 0L : countryObject.getLong("population"),
                                    latlongStr.toString(), countryObject.isNull("subregion") ? "" : countryObject.getString("subregion"), false);
                            try {
                                arrayList.add(country);

                            } catch (Exception ignore) {
                                break;
                            }

                        }
                        // Runs for both parsed and null elements, so a null entry is skipped
                        // without ending the loop.
                        count++;
                    }
                }
            } catch (Exception ignore) {
                // Any exception that reaches this catch returns the partial list, in the same way
                // as a normal finish.
                return arrayList;
            }
        }
        return arrayList;
    }


    /**
     * Looks up a drawable resource by its file name in the context's own package. The caller can
     * get three kinds of result: -1 from parseCountries when there is no flag name, 0 when the
     * lookup fails, or a positive resource ID.
     */
    public static int getFlagIdByJsonObject(Context context, String fileName) {

        int flagId = 0;
        try {
            Resources res = context.getResources();
            final String packageName = context.getPackageName();
            // getIdentifier returns 0 when no drawable has that name, so an unknown name gives 0,
            // the same as the error path.
            flagId = res.getIdentifier(fileName, "drawable", packageName);
        } catch (Exception ignore) {
            // Any exception during the lookup is swallowed, and 0 is returned in place of an ID.
            return 0;

        }
        return flagId;
    }
}

/*
 * Covers the region and country screens opened from the Home tile: the region list, each region's
 * country grid with typed and spoken filtering, the country details dialog and its buttons, and
 * Street View's error messages. Geocoder lookups go to FakeGeocoder, which is reset before each
 * test so addresses added by one test do not answer the next. Helpers scroll rows into view before
 * reading them, and waitFor covers lists and toasts that are filled later.
 */
package com.dratara.navigation.map.route.finder.app.game_activity;

import static com.dratara.navigation.map.route.finder.app.MainWindow.installApp;
import static com.dratara.navigation.map.route.finder.app.MainWindow.waitFor;
import static com.dratara.navigation.map.route.finder.app.game_activity.HomeTileTestSupport.MAPS;
import static com.dratara.navigation.map.route.finder.app.game_activity.HomeTileTestSupport.installMaps;
import static com.dratara.navigation.map.route.finder.app.game_activity.HomeTileTestSupport.installSpeechRecognizer;
import static com.dratara.navigation.map.route.finder.app.game_activity.HomeTileTestSupport.offline;
import static com.dratara.navigation.map.route.finder.app.game_activity.HomeTileTestSupport.speak;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.Parcel;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratara.navigation.map.route.finder.app.AppRun;
import com.dratara.navigation.map.route.finder.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FakeGeocoder.class)
public class CountryInformationTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        FakeGeocoder.reset();
    }

    /**
     * Scrolling alone only asks for a layout; idling the main looper lays the row out, so a view
     * holder exists for the position instead of null.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static RecyclerView regionRows() throws Exception {
        // Tile 6 opens the region list; its adapter is set later, so the caller waits until it is
        // there before reading rows.
        Activity screen = HomeTileTestSupport.openTile(6);
        RecyclerView rows = screen.findViewById(R.id.country_recycler_view);
        waitFor(() -> rows.getAdapter() != null);
        return rows;
    }

    /** Taps a region title as a user does; the Intent goes through a Parcel as it does on a device. */
    private ContinentsActivity openRegion(RecyclerView rows, int position) {
        row(rows, position).findViewById(R.id.titleText).performClick();
        Intent sent = shadowOf(app).getNextStartedActivity();
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        // The parcel is rewound before reading; without this, createFromParcel would start at the
        // end of what was written.
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return (ContinentsActivity) AppRun.start(received);
    }

    private static Dialog openCountry(ContinentsActivity screen, String name) throws Exception {
        screen.binding.etCountrySearch.setText(name);
        // The search filters asynchronously, so the test waits until exactly one country matches
        // the typed name before tapping it.
        waitFor(() -> screen.binding.rvCountries.getAdapter().getItemCount() == 1);
        row(screen.binding.rvCountries, 0).findViewById(R.id.card_layout).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void homeTileListsTheFiveRegionsWithTheirCountriesFlagsAndNames() throws Exception {
        RecyclerView rows = regionRows();
        String[] regions = {"Asia", "Africa", "Americas", "Europe", "Oceania"};
        // Regions are checked in this fixed order, Asia at position 0 through Oceania at 4.
        assertEquals(regions.length, rows.getAdapter().getItemCount());
        for (int i = 0; i < regions.length; i++) {
            View row = row(rows, i);
            assertEquals(regions[i], text(row, R.id.titleText));
            RecyclerView countries = row.findViewById(R.id.RV);
            // Each region row carries its own nested country list, which must hold more than ten
            // countries, and its first country must show a name and a flag image.
            assertTrue(countries.getAdapter().getItemCount() > 10);
            View first = row(countries, 0);
            assertFalse(text(first, R.id.titleView).isEmpty());
            assertNotNull(((ImageView) first.findViewById(R.id.iconView)).getDrawable());
        }
    }

    @Test
    public void regionTitleOpensItsCountriesWhichTypedOrSpokenTextFiltersAndClearEmpties() throws Exception {
        RecyclerView rows = regionRows();
        // Position 3 is Europe; its nested row count is kept so the opened screen can be checked
        // to show the same countries, and clearing the search to return to that full count.
        int inRow = ((RecyclerView) row(rows, 3).findViewById(R.id.RV)).getAdapter().getItemCount();
        ContinentsActivity screen = openRegion(rows, 3);
        RecyclerView grid = screen.binding.rvCountries;
        assertEquals("Europe", screen.binding.tvContinentName.getText().toString());
        assertEquals(inRow, grid.getAdapter().getItemCount());

        screen.binding.etCountrySearch.setText("FRA");
        waitFor(() -> grid.getAdapter().getItemCount() == 1);
        assertEquals("France", text(row(grid, 0), R.id.titleView));

        // The clear icon empties the field at once, but the grid refill is awaited because
        // filtering does not finish synchronously.
        screen.binding.ivClear.performClick();
        assertEquals("", screen.binding.etCountrySearch.getText().toString());
        waitFor(() -> grid.getAdapter().getItemCount() == inRow);

        installSpeechRecognizer();
        screen.binding.ivVoiceSearch.performClick();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH,
                shadowOf(screen).peekNextStartedActivityForResult().intent.getAction());
        // speak() answers the pending recognizer request with "germany", which must filter the
        // grid just as typed text does.
        speak(screen, "germany");
        waitFor(() -> grid.getAdapter().getItemCount() == 1);
        assertEquals("Germany", text(row(grid, 0), R.id.titleView));

        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void countryDetailsShowEveryFieldAndTheButtonsOpenMapsStreetViewShareAndClose() throws Exception {
        // Maps and an app that takes plain-text ACTION_SEND are installed so the map, Street View,
        // navigate and share buttons find a target; the geocoder is primed with France at 46.6,
        // 2.2 for Street View.
        installMaps();
        installApp("com.example.mail", new IntentFilter(Intent.ACTION_SEND, "text/plain"));
        FakeGeocoder.found.add(FakeGeocoder.address("France", 46.6, 2.2));
        ContinentsActivity screen = openRegion(regionRows(), 3);
        Dialog dialog = openCountry(screen, "France");
        View view = dialog.getWindow().getDecorView();
        assertEquals("France", text(view, R.id.title));
        assertEquals("Paris", text(view, R.id.capital));
        assertEquals("67,391,582", text(view, R.id.population));
        assertEquals("AND, BEL, DEU, ITA, LUX, MCO, ESP, CHE", text(view, R.id.borders));
        assertEquals("French", text(view, R.id.languages));
        assertEquals("551695", text(view, R.id.area));
        assertEquals("€", text(view, R.id.currencies));
        assertEquals("33", text(view, R.id.calling_code));
        assertNotNull(((ImageView) view.findViewById(R.id.imgflag)).getDrawable());

        // Close dismisses the dialog, so the card is tapped again to get a fresh dialog for the
        // button checks.
        view.findViewById(R.id.ic_close).performClick();
        assertFalse(dialog.isShowing());
        row(screen.binding.rvCountries, 0).findViewById(R.id.card_layout).performClick();
        dialog = ShadowDialog.getLatestDialog();
        view = dialog.getWindow().getDecorView();

        view.findViewById(R.id.map_view).performClick();
        Intent map = shadowOf(app).getNextStartedActivity();
        assertEquals("geo:0,0?q=France", map.getDataString());
        assertEquals(MAPS, map.getPackage());

        view.findViewById(R.id.street_view).performClick();
        // Street View first looks the place up through the geocoder away from the main thread, so
        // the test waits for the started activity; the URI then carries the geocoded 46.6,2.2.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent street = shadowOf(app).getNextStartedActivity();
        assertEquals("google.streetview:cbll=46.6,2.2&cbp=0,30,0,0,-15", street.getDataString());
        assertEquals(MAPS, street.getPackage());

        view.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String shared = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.startsWith("Country France:- ") && shared.contains("French"));
        // Each field sits on its own line after ": ", population in its raw form 67391582 rather
        // than the grouped form shown, and no line has an empty label before the colon.
        assertTrue(shared, shared.contains(": Paris\n") && shared.contains(": 67391582\n") && !shared.contains("\n: "));

        view.findViewById(R.id.navigate).performClick();
        Intent navigation = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, navigation.getAction());
        // Navigation goes to the capital, Paris, not to the country name, and the dialog is
        // dismissed once it starts.
        assertEquals("google.navigation:q=Paris", navigation.getDataString());
        assertEquals(MAPS, navigation.getPackage());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void streetViewTellsWhenThePlaceIsNotFoundMapsIsMissingOrTheDeviceIsOffline() throws Exception {
        ContinentsActivity screen = openRegion(regionRows(), 3);
        // No address has been added yet, so the first lookup gets an empty list.
        View street = openCountry(screen, "France").findViewById(R.id.street_view);

        street.performClick();
        waitFor(() -> "Address not found".equals(ShadowToast.getTextOfLatestToast()));
        // The lookup does not hold up the main thread.
        assertNotSame(Looper.getMainLooper().getThread(), FakeGeocoder.lookupThread);

        // Once the geocoder finds France, the next failure shows: no Maps app is installed in this
        // test, so Street View cannot be opened.
        FakeGeocoder.found.add(FakeGeocoder.address("France", 46.6, 2.2));
        street.performClick();
        waitFor(() -> "Street View is Not Available...".equals(ShadowToast.getTextOfLatestToast()));

        offline();
        street.performClick();
        // The offline toast is checked right after the click, without waitFor, so the connection
        // check comes before any lookup and runs on the main thread.
        assertEquals("Check Your Internet Connection and Try Again", ShadowToast.getTextOfLatestToast());
    }
}

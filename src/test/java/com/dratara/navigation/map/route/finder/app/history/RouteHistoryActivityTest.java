/*
 * Robolectric tests of the route history screen that seed HistoryDatabase with routes, open
 * RouteHistoryActivity and then drive and read its list. Every test uses the same cycle: setUp
 * makes a new database singleton, open or the home tile brings up the screen, and row and text
 * read views through the RecyclerView's view holders. The star, delete, clear and directions
 * buttons are then clicked, and both the database and the views are checked. Confirmation dialogs
 * are answered with confirm, which always takes the most recent dialog. tearDown closes the helper
 * and drops the singleton, so no test sees another test's routes.
 */
package com.dratara.navigation.map.route.finder.app.history;

import static com.dratara.navigation.map.route.finder.app.MainWindow.idle;
import static com.dratara.navigation.map.route.finder.app.game_activity.HomeTileTestSupport.MAPS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import ads.ResourceIdsA;
import ads.ResourceIdsE;
import app.history.HistoryDatabase;
import com.dratara.navigation.map.route.finder.app.AppRun;
import com.dratara.navigation.map.route.finder.app.MainWindow;
import com.dratara.navigation.map.route.finder.app.R;
import com.dratara.navigation.map.route.finder.app.game_activity.HomeTileTestSupport;
import model.RouteHistoryItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The 1000dp-high screen leaves room to lay out every row, because
 * findViewHolderForAdapterPosition gives null for a position with no laid-out holder and row would
 * then fail on it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class RouteHistoryActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private HistoryDatabase db;

    @Before
    public void setUp() {
        // Dropping the singleton first makes getInstance build a database for this test's
        // application instead of handing back one left by an earlier test.
        HistoryDatabase.instance = null;
        db = HistoryDatabase.getInstance(app);
    }

    @After
    public void tearDown() {
        // This closes whichever instance is current, then clears it so the next setUp starts from
        // a fresh database.
        HistoryDatabase.getInstance(RuntimeEnvironment.getApplication()).helper.close();
        HistoryDatabase.instance = null;
    }

    /**
     * setup() takes the activity through create, start and resume, and idle() runs before the
     * screen is returned so tests read the list only after start-up work has been processed.
     */
    private RouteHistoryActivity open() {
        RouteHistoryActivity screen = Robolectric.buildActivity(RouteHistoryActivity.class,
                new Intent(app, RouteHistoryActivity.class)).setup().get();
        idle();
        return screen;
    }

    /**
     * This throws a NullPointerException if the position has no view holder, so callers only pass
     * rows known to be laid out.
     */
    private static View row(RouteHistoryActivity screen, int position, int viewId) {
        return screen.historyList.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
    }

    private static String text(RouteHistoryActivity screen, int position, int viewId) {
        TextView view = (TextView) row(screen, position, viewId);
        // A hidden field reads as "", which lets the expected tables state that a row shows no
        // date header.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    private static void confirm(int buttonId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The assertion makes a test fail right here when no confirmation dialog was shown,
        // instead of clicking a stale dialog.
        assertTrue(dialog.isShowing());
        dialog.findViewById(buttonId).performClick();
        idle();
    }

    @Test
    public void routesFromRouteFinderShowNewestFirstWithDateHeaders() throws Exception {
        // Today's date is written in the same dd-MM-yyyy pattern as the stored routes, so the G
        // route falls under the "Today" header and not under a plain date.
        String today = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date());
        db.saveRoute(1, 2, 3, 4, "A", "B", "01-01-2020 10:00AM");
        db.saveRoute(1, 2, 3, 4, "C", "D", "01-01-2020 11:00AM");
        db.saveRoute(1, 2, 3, 4, "E", "F", "02-01-2020 09:00AM");
        db.saveRoute(1, 2, 3, 4, "G", "H", today + " 08:30AM");
        // The screen is reached from the route finder's history button, as a user would reach it,
        // instead of being built directly.
        Activity finder = HomeTileTestSupport.openTile(0);
        finder.findViewById(R.id.history).performClick();
        RouteHistoryActivity screen = (RouteHistoryActivity) AppRun.follow(finder, 2);

        // Row 1 is the placeholder row of the free version; the row after it still gets its header.
        String[][] rows = {{"Today", "G", "H", "08:30AM"}, null, {"02-01-2020", "E", "F", "09:00AM"},
                {"01-01-2020", "C", "D", "11:00AM"}, {"", "A", "B", "10:00AM"}};
        // Four routes give five items because of the placeholder row. The order is newest first by
        // date and then by time: today 08:30, then 02-01 09:00, then 01-01 11:00, then 01-01
        // 10:00. A gets an empty header because it shares its date with C above it.
        assertEquals(rows.length, screen.historyList.getAdapter().getItemCount());
        for (int i = 0; i < rows.length; i++) {
            // The placeholder row has no trip fields to compare, so it is skipped.
            if (rows[i] != null) {
                assertEquals(rows[i][0], text(screen, i, ResourceIdsA.tripDate));
                assertEquals(rows[i][1], text(screen, i, ResourceIdsA.tripTitle));
                assertEquals(rows[i][2], text(screen, i, ResourceIdsA.tripSubtitle));
                assertEquals(rows[i][3], text(screen, i, ResourceIdsA.tripEndTime));
            }
        }
    }

    @Test
    public void directionsOfARowOpenInMaps() throws Exception {
        // The maps package is installed so the directions intent has a package to target.
        HomeTileTestSupport.installMaps();
        db.saveRoute(48.85, 2.35, 45.75, 4.85, "Paris", "Lyon", "01-01-2020 10:00AM");
        RouteHistoryActivity screen = open();
        row(screen, 0, ResourceIdsA.tripDirections).performClick();

        Intent maps = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        // saddr holds the first two saveRoute arguments and daddr holds the next two, each as
        // latitude,longitude: 48.85,2.35 goes to Paris and 45.75,4.85 goes to Lyon.
        assertEquals("http://maps.google.com/maps?f=d&saddr=48.85,2.35&daddr=45.75,4.85&travelmode=driving",
                maps.getDataString());
        assertEquals(MAPS, maps.getPackage());
    }

    @Test
    public void starSavesAndRemovesTheFavouriteEvenWhenTheFavouritesAreGone() throws Exception {
        db.saveRoute(1, 2, 3, 4, "A", "B", "01-01-2020 10:00AM");
        RouteHistoryActivity screen = open();
        View star = row(screen, 0, ResourceIdsA.tripStatus);
        star.performClick();
        RouteHistoryItem favourite = (RouteHistoryItem) db.getRouteFavorites().get(0);
        assertEquals("A", favourite.sourceName);
        // Starring both adds a favourite and marks the history row with status "1", and a second
        // click must undo both.
        assertEquals("1", ((RouteHistoryItem) db.getRoutes().get(0)).status);
        star.performClick();
        assertTrue(db.getRouteFavorites().isEmpty());
        assertEquals("0", ((RouteHistoryItem) db.getRoutes().get(0)).status);

        star.performClick();
        db.deleteRouteFavorite(favourite.id); // removed from the favourites list meanwhile
        // The favourite is already gone, yet this unstar click must still set the history status
        // back to "0" without failing.
        star.performClick();
        assertEquals("0", ((RouteHistoryItem) db.getRoutes().get(0)).status);
    }

    @Test
    public void deleteTakesOneRouteAfterItsConfirmation() throws Exception {
        db.saveRoute(1, 2, 3, 4, "A", "B", "01-01-2020 10:00AM");
        db.saveRoute(1, 2, 3, 4, "C", "D", "01-01-2020 11:00AM");
        RouteHistoryActivity screen = open();
        // Row 0 is the newest route, C/D at 11:00, so this is the route a confirmed delete
        // removes.
        row(screen, 0, ResourceIdsA.tripSave).performClick();
        assertEquals(screen.getString(ResourceIdsE.deleteMessage),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(ResourceIdsA.dialogMessage)).getText().toString());
        // Cancelling must leave both routes stored.
        confirm(ResourceIdsA.dialogCancel);
        assertEquals(2, db.getRoutes().size());

        row(screen, 0, ResourceIdsA.tripSave).performClick();
        confirm(ResourceIdsA.dialogConfirm);
        // The deletion is awaited rather than asserted at once; two items are the remaining route
        // plus the placeholder row.
        MainWindow.waitFor(() -> screen.historyList.getAdapter().getItemCount() == 2);

        assertEquals(1, db.getRoutes().size());
        assertEquals("A", text(screen, 0, ResourceIdsA.tripTitle));
        // A is now the first row of its date, so its header shows, whereas it was hidden while C
        // stood above it.
        assertEquals("01-01-2020", text(screen, 0, ResourceIdsA.tripDate));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void clearAllEmptiesTheListAndShowsTheEmptyText() throws Exception {
        db.saveRoute(1, 2, 3, 4, "A", "B", "01-01-2020 10:00AM");
        db.saveRoute(1, 2, 3, 4, "C", "D", "01-01-2020 11:00AM");
        RouteHistoryActivity screen = open();
        screen.findViewById(ResourceIdsA.clearHistory).performClick();
        confirm(ResourceIdsA.dialogConfirm);

        String none = screen.getString(ResourceIdsE.noRoutesMessage);
        // With no routes left, getRoutes gives null rather than an empty list.
        assertNull(db.getRoutes());
        assertEquals(View.VISIBLE, screen.findViewById(ResourceIdsA.emptyText).getVisibility());
        assertEquals(View.GONE, screen.historyList.getVisibility());
        assertEquals(none, ShadowToast.getTextOfLatestToast());

        // The toast is reset so the next check proves that a fresh toast was shown. The dialog
        // count then proves that clearing an already empty list shows the toast only, with no
        // confirmation dialog.
        ShadowToast.reset();
        int dialogs = ShadowDialog.getShownDialogs().size();
        screen.findViewById(ResourceIdsA.clearHistory).performClick();
        assertEquals(none, ShadowToast.getTextOfLatestToast());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }
}

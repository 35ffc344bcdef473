/*
 * Robolectric tests for SpeedometerHistoryActivity backed by a fresh HistoryDatabase. Trips are
 * saved directly with saveSpeedometerHistory, the screen is opened, and its RecyclerView is laid
 * out by hand so rows can be read and clicked. Favourite toggles, single deletes and clear-all go
 * through the screen, and each result is checked in the database and in the list. List changes
 * arrive asynchronously, so await polls for them, and confirm handles the delete dialog.
 */
package com.dratara.navigation.map.route.finder.app.game_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratara.navigation.map.route.finder.app.AppRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import app.R;
import app.history.HistoryDatabase;
import model.HistoryRecord;

@RunWith(RobolectricTestRunner.class)
public class SpeedometerHistoryActivityTest {
    private Application app;
    private HistoryDatabase db;
    private Activity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Clearing the static instance before getInstance means no test reuses a database object
        // left by an earlier one; tearDown clears it again.
        HistoryDatabase.instance = null;
        db = HistoryDatabase.getInstance(app);
    }

    @After
    public void tearDown() {
        HistoryDatabase.instance = null;
    }

    private void saveTrip(String start, String top) {
        // The start string fills both of the first two fields and becomes the row title, and top
        // is stored as maxSpeed. The other values are fixed, with 1.5 appearing in the third speed
        // field.
        db.saveSpeedometerHistory(start, start, null, null, null, null, top, "20.00", "1.5", "05:00");
    }

    private Activity open() {
        activity = AppRun.start(new Intent(app, SpeedometerHistoryActivity.class));
        return activity;
    }

    private RecyclerView list() {
        RecyclerView list = activity.findViewById(R.id.list_recycler);
        // Measuring and laying out at a fixed size makes the RecyclerView bind its rows; without
        // this, findViewHolderForAdapterPosition finds no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private View row(int position) {
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    private String title(int position) {
        return ((TextView) row(position).findViewById(R.id.location_item_title)).getText().toString();
    }

    /** List updates are diffed off the main thread; waits for them to reach it. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // The loop runs at most 200 rounds of 10 ms, about 2 s, and idles the main looper each
        // round so posted list updates land. The final assert fails the test if the condition
        // never held.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    private void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog must show the delete-confirm message before it is confirmed, and confirming
        // closes it.
        assertEquals(activity.getString(R.string.str_delete_confirm),
                ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        dialog.findViewById(R.id.dialog_confirm).performClick();
        assertFalse(dialog.isShowing());
    }

    // The speedometer's history button opens the saved trips, newest first.
    @Test
    public void historyFromSpeedometerListsTripsNewestFirst() {
        saveTrip("01-Mar-2024, 10:00:00", "40");
        saveTrip("02-Mar-2024, 11:00:00", "55");
        Activity speedometer = AppRun.start(new Intent(app, SpeedometerActivity.class));
        speedometer.findViewById(R.id.iv_history).performClick();
        activity = AppRun.follow(speedometer, 1);

        assertTrue(activity instanceof SpeedometerHistoryActivity);
        // Newest first: the later save is at position 0 and the earlier one at position 2, so one
        // other row sits between them.
        assertEquals("02-Mar-2024, 11:00:00", title(0));
        assertEquals("01-Mar-2024, 10:00:00", title(2));
        assertEquals("1.5", ((TextView) row(0).findViewById(R.id.location_item_speed3)).getText().toString());
        // With trips present, the empty-text footer is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.list_footer_text).getVisibility());
    }

    @Test
    public void emptyHistoryShowsText() {
        open();
        TextView empty = activity.findViewById(R.id.list_footer_text);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(activity.getString(R.string.tools2_no_history), empty.getText().toString());
    }

    @Test
    public void favouriteToggleSavesAndRemovesTrip() {
        saveTrip("01-Mar-2024, 10:00:00", "40");
        open();
        // The first click adds a favourites row and sets the trip's flag to "1"; the second click
        // removes the row and sets "0".
        row(0).findViewById(R.id.location_item_toggle).performClick();
        assertEquals(1, db.getSpeedometerFavorites().size());
        assertEquals("1", ((HistoryRecord) db.getSpeedometerHistory().get(0)).favorite);

        row(0).findViewById(R.id.location_item_toggle).performClick();
        assertEquals(0, db.getSpeedometerFavorites().size());
        assertEquals("0", ((HistoryRecord) db.getSpeedometerHistory().get(0)).favorite);
    }

    @Test
    public void unfavouriteWithEmptyFavouritesTable() {
        saveTrip("01-Mar-2024, 10:00:00", "40");
        HistoryRecord trip = (HistoryRecord) db.getSpeedometerHistory().get(0);
        // The flag is set with no favourites row behind it, so unfavouriting must clear the flag
        // even when there is nothing to delete.
        db.setSpeedometerHistoryFavorite(trip.id, "1");
        open();
        row(0).findViewById(R.id.location_item_toggle).performClick();
        assertEquals("0", ((HistoryRecord) db.getSpeedometerHistory().get(0)).favorite);
        assertEquals(0, db.getSpeedometerFavorites().size());
    }

    @Test
    public void deleteAfterConfirmRemovesOnlyThatTrip() throws InterruptedException {
        saveTrip("01-Mar-2024, 10:00:00", "40");
        saveTrip("02-Mar-2024, 11:00:00", "55");
        open();
        row(0).findViewById(R.id.location_item_icon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel).performClick();
        // Cancel leaves both trips in place.
        assertEquals(2, db.getSpeedometerHistory().size());

        row(0).findViewById(R.id.location_item_icon).performClick();
        // Row 0 is the newest trip, so after confirming only the older trip (top 40) remains, and
        // the list shows it once the update lands.
        confirm();
        assertEquals(1, db.getSpeedometerHistory().size());
        assertEquals("40", ((HistoryRecord) db.getSpeedometerHistory().get(0)).maxSpeed);
        await(() -> "01-Mar-2024, 10:00:00".equals(title(0)));
    }

    @Test
    public void clearAllEmptiesHistoryAndShowsText() throws InterruptedException {
        saveTrip("01-Mar-2024, 10:00:00", "40");
        saveTrip("02-Mar-2024, 11:00:00", "55");
        open();
        activity.findViewById(R.id.list_logo).performClick();
        confirm();
        // getSpeedometerHistory returns null, not an empty list, once no trips remain.
        assertEquals(null, db.getSpeedometerHistory());
        await(() -> list().getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.list_footer_text).getVisibility());
    }
}

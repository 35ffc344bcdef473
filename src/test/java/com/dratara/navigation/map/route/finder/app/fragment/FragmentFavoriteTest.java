/*
 * Checks the favourites tab end to end against the real HistoryDatabase singleton. A route saved
 * and starred in both tables is listed with its places and time. A tap starts a driving-directions
 * intent only once a maps app is installed. The row's remove button undoes both parts of the star.
 * The static instance is cleared before and after the test, so each test gets a fresh database.
 */
package com.dratara.navigation.map.route.finder.app.fragment;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dratara.navigation.map.route.finder.app.AppRun;
import com.dratara.navigation.map.route.finder.app.MainWindow;
import com.dratara.navigation.map.route.finder.app.R;
import com.dratara.navigation.map.route.finder.app.game_activity.HomeTileTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.history.HistoryDatabase;
import favorite.FavoriteListFragment;
import model.RouteHistoryItem;

@RunWith(RobolectricTestRunner.class)
public class FragmentFavoriteTest {
    @After
    public void forgetDatabase() {
        // HistoryDatabase holds a static instance, and clearing it makes the next getInstance
        // build a new one instead of reusing this test's.
        HistoryDatabase.instance = null;
    }

    @Test
    public void favouriteRouteListedOpensDirectionsInMapsAndRemoveUnstarsIt() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        HistoryDatabase.instance = null;
        HistoryDatabase history = HistoryDatabase.getInstance(application);
        history.saveRoute(31.5, 74.3, 31.6, 74.4, "Home", "Work", "01-02-2024 10:00AM");
        // The fresh database holds only this route, so index 0 is that route.
        RouteHistoryItem route = (RouteHistoryItem) history.getRoutes().get(0);
        // Starred as the route history screen stars it.
        history.setRouteFavorite(route.id, "1");
        // Starring takes two steps: the route's status flag set to "1" and a copy in the
        // favourites table. The removal check at the end expects both to be undone.
        history.saveRouteFavorite(route.id, 31.5, 74.3, 31.6, 74.4, "Home", "Work", "01-02-2024 10:00AM");
        Activity main = MainWindow.launch();
        MainWindow.tab(main, R.id.favoriteFragment);
        FragmentFavorite favourites = MainWindow.shown(main);
        RecyclerView list = ((FavoriteListFragment) favourites.listener).favoriteList;
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The stored date and time appear in the row as two separate texts.
        assertTrue(AppRun.visibleTexts(row).containsAll(java.util.Arrays.asList("Home", "Work", "01-02-2024", "10:00AM")));

        row.performClick();
        // With no app able to show directions, the tap starts nothing.
        assertNull(MainWindow.nextStarted());
        HomeTileTestSupport.installMaps();
        row.performClick();
        Intent directions = MainWindow.nextStarted();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        assertEquals("com.google.android.apps.maps", directions.getPackage());
        assertEquals(Uri.parse("http://maps.google.com/maps?f=d&saddr=31.5,74.3&daddr=31.6,74.4&travelmode=driving"),
                directions.getData());

        row.findViewById(R.id.remove_button).performClick();
        // The adapter count drops only after work that follows the click, so the test polls the
        // list instead of checking after a single idle.
        MainWindow.waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(history.getRouteFavorites().isEmpty());
        // Removing the favourite also resets the route's status flag in the history table to "0".
        assertEquals("0", ((RouteHistoryItem) history.getRoutes().get(0)).status);
    }
}

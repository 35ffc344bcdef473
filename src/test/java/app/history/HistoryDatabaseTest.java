/*
 * Robolectric tests of HistoryDatabase's route table and route favourites, each run against a
 * freshly built singleton. Each test saves up to three routes, reads them back and checks order,
 * the favourite flag, the favourite copy, single deletes and clearing. An empty table yields null
 * from getRoutes but an empty list from getRouteFavorites, and the tests pin both behaviours.
 */
package app.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import model.RouteHistoryItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HistoryDatabaseTest {
    private HistoryDatabase db;

    @Before
    public void setUp() {
        // Clearing the static instance first makes getInstance build a new database instead of
        // reusing one left by an earlier test.
        HistoryDatabase.instance = null;
        db = HistoryDatabase.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Closes the helper of the current instance, then clears the singleton so the next setUp
        // starts over.
        HistoryDatabase.getInstance(RuntimeEnvironment.getApplication()).helper.close();
        HistoryDatabase.instance = null;
    }

    /**
     * Saves A→B, C→D and E→F in that order and returns the list read back, last saved first, so
     * index 1 is always the C→D route.
     */
    private List<RouteHistoryItem> saveThree() {
        db.saveRoute(1, 2, 3, 4, "A", "B", "01-01-2020 10:00AM");
        db.saveRoute(5, 6, 7, 8, "C", "D", "02-01-2020 11:00AM");
        db.saveRoute(9, 10, 11, 12, "E", "F", "03-01-2020 12:00PM");
        return db.getRoutes();
    }

    @Test
    public void emptyTablesGiveNoRoutesAndAnEmptyFavouriteList() {
        assertNull(db.getRoutes());
        assertTrue(db.getRouteFavorites().isEmpty());
    }

    @Test
    public void savedRoutesComeBackNewestFirstAndNotFavourite() {
        List<RouteHistoryItem> routes = saveThree();
        assertEquals(3, routes.size());
        RouteHistoryItem newest = routes.get(0);
        assertEquals("E", newest.sourceName);
        assertEquals("F", newest.destName);
        assertEquals("03-01-2020 12:00PM", newest.dateTime);
        assertEquals(9, newest.sourceLat, 0);
        assertEquals(12, newest.destLng, 0);
        assertEquals("0", newest.status);
        assertEquals("C", routes.get(1).sourceName);
        assertEquals("A", routes.get(2).sourceName);
    }

    @Test
    public void favouriteFlagAndCopyFollowOneRoute() {
        // Only the middle route is marked: its history flag becomes "1" while its neighbours stay
        // "0", and the favourite copy keeps the history row's id.
        RouteHistoryItem middle = saveThree().get(1);
        db.setRouteFavorite(middle.id, "1");
        db.saveRouteFavorite(middle.id, 5, 6, 7, 8, "C", "D", "04-01-2020 09:00AM");

        List<RouteHistoryItem> routes = db.getRoutes();
        assertEquals("0", routes.get(0).status);
        assertEquals("1", routes.get(1).status);
        assertEquals("0", routes.get(2).status);
        List<RouteHistoryItem> favourites = db.getRouteFavorites();
        assertEquals(1, favourites.size());
        assertEquals(middle.id, favourites.get(0).id);
        assertEquals("C", favourites.get(0).sourceName);

        // Deleting by that id removes the only favourite copy, leaving the favourite list empty.
        db.deleteRouteFavorite(middle.id);
        assertTrue(db.getRouteFavorites().isEmpty());
    }

    @Test
    public void deleteRemovesOneRouteAndClearRemovesAll() {
        RouteHistoryItem middle = saveThree().get(1);
        db.deleteRoute(middle.id);
        List<RouteHistoryItem> routes = db.getRoutes();
        assertEquals(2, routes.size());
        // Neither remaining route carries the deleted id; their order is not asserted here.
        assertNotEquals(middle.id, routes.get(0).id);
        assertNotEquals(middle.id, routes.get(1).id);

        db.clearRoutes();
        assertNull(db.getRoutes());
    }
}

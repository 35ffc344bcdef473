/*
 * Robolectric tests for the nearby places screen: a three-column grid of 72 place categories, a
 * text filter over them, and a map button. A category click and the map button each send a geo:
 * query intent addressed to the maps package. The tall h4000dp qualifier lays out the whole grid,
 * so every position, up to 71, has a view holder to read. Labels and icons are found inside each
 * row by ResourceIdsA ids.
 */
package com.dratara.navigation.map.route.finder.app.game_activity;

import static com.dratara.navigation.map.route.finder.app.game_activity.HomeTileTestSupport.MAPS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.ResourceIdsA;
import com.dratara.navigation.map.route.finder.app.MainWindow;
import app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class NearByPlacesActivityTest {
    /**
     * Opens the screen directly, not through a home tile.
     */
    private static Activity open() {
        return Robolectric.buildActivity(NearByPlacesActivity_Game.class,
                new Intent(RuntimeEnvironment.getApplication(), NearByPlacesActivity_Game.class)).setup().get();
    }

    private static RecyclerView grid(Activity screen) {
        return screen.findViewById(R.id.rvPlaces);
    }

    /**
     * Throws if the row at that position is not laid out.
     */
    private static String label(Activity screen, int position) {
        return ((TextView) grid(screen).findViewHolderForAdapterPosition(position).itemView
                .findViewById(ResourceIdsA.placeTitle)).getText().toString();
    }

    private static ImageView icon(RecyclerView grid, int position) {
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(ResourceIdsA.placeIcon);
    }

    @Test
    public void categoryTileFromHomeSearchesItInMaps() throws Exception {
        HomeTileTestSupport.installMaps();
        Activity screen = HomeTileTestSupport.openTile(2);
        RecyclerView grid = grid(screen);
        // 72 categories, three per row.
        assertEquals(72, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Glide loads the icons off the main thread, each in its own time
        for (int i = 0; i < 72; i++) {
            int position = i;
            // position copies the loop index, because the lambda needs an effectively final
            // variable.
            MainWindow.waitFor(() -> icon(grid, position).getDrawable() != null);
        }
        // The grid runs from amusement park at 0 to vetenary at 71.
        assertEquals(screen.getString(R.string.amusement_park), label(screen, 0));
        assertEquals(screen.getString(R.string.vetenary), label(screen, 71));

        // Clicking row 4's container sends its category, Bank, as a geo:0,0 query. The package is
        // set so that only the maps app receives it.
        grid.findViewHolderForAdapterPosition(4).itemView.findViewById(ResourceIdsA.selectPlaceContainer).performClick();
        Intent maps = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        assertEquals("geo:0,0?q=Bank", maps.getDataString());
        assertEquals(MAPS, maps.getPackage());
    }

    @Test
    public void typedTextFiltersTheCategoriesAndTheMapButtonSearchesIt() throws Exception {
        HomeTileTestSupport.installMaps();
        Activity screen = open();
        ((EditText) screen.findViewById(R.id.searchInput)).setText(" STATION");
        MainWindow.waitFor(() -> grid(screen).getAdapter().getItemCount() == 5);
        assertEquals(5, grid(screen).getAdapter().getItemCount());
        assertEquals(screen.getString(R.string.bus_station), label(screen, 0));

        // The map button sends the trimmed text with its case kept, so the query is STATION.
        screen.findViewById(R.id.mapButton).performClick();
        Intent maps = shadowOf(screen).getNextStartedActivity();
        assertEquals("geo:0,0?q=STATION", maps.getDataString());
        assertEquals(MAPS, maps.getPackage());
    }

    @Test
    public void mapButtonWithoutTextGivesItsToast() throws Exception {
        HomeTileTestSupport.installMaps();
        Activity screen = open();
        // With the field empty, the map button only shows its toast and starts nothing.
        screen.findViewById(R.id.mapButton).performClick();
        assertEquals(screen.getString(R.string.enter_place), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}

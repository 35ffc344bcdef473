/*
 * Robolectric tests for the my-location map screen. It puts one marker at the last known GPS fix,
 * and four clickable views switch the map type while the matching label takes the selected colour.
 * mapOf pulls the map from the screen's SupportMapFragment. The assertions pair each clicked view
 * with a label and a map type: mediaItemIcon with mediaItemSubtitle and satellite,
 * mediaItemThumbnail with mediaItemTitle and hybrid, and mediaItemBadge with mediaItemCaption and
 * terrain.
 */
package com.dratara.navigation.map.route.finder.app.game_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.LocationManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import app.util.AppUtils;
import res.Ids;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyLocationMapActivityTest {
    @Before
    public void setUp() {
        HomeTileTestSupport.locationOn(true);
        shadowOf(HomeTileTestSupport.locationManager()).setLastKnownLocation(LocationManager.GPS_PROVIDER, HomeTileTestSupport.location(35.6586, 139.7454));
    }

    /** The map the screen's map fragment hands out. */
    private static GoogleMap mapOf(FragmentActivity screen) {
        // getMapAsync hands the map to a callback, so a one-element array carries it out of the
        // lambda. Idling the main looper runs the delivery, and null is returned if nothing
        // arrived.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(core.R.id.map)).getMapAsync(m -> map[0] = m);
        ShadowLooper.idleMainLooper();
        return map[0];
    }

    private static int label(FragmentActivity screen, int id) {
        // Reads the current text colour of a label, used to see which tab is selected.
        return ((TextView) screen.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void mapButtonOfMyLocationShowsTheLastLocationAndTilesSetTheType() {
        // Reached the way a user would, through the map button of the my-location screen.
        HomeTileTestSupport.grantLocation();
        MyLocationActivity myLocation = (MyLocationActivity) HomeTileTestSupport.openTile(11);
        myLocation.findViewById(com.dratara.navigation.map.route.finder.app.R.id.map_button).performClick();
        MyLocationMapActivity screen = (MyLocationMapActivity) com.dratara.navigation.map.route.finder.app.AppRun.follow(myLocation, 2);
        GoogleMap map = mapOf(screen);
        assertEquals(new LatLng(35.6586, 139.7454), map.getMarkers().get(0).getPosition());
        assertEquals(new LatLng(35.6586, 139.7454), map.getCameraPosition().target);
        // The camera starts at zoom 12 on the fix, with terrain as the map type, so
        // mediaItemCaption starts out selected.
        assertEquals(12f, map.getCameraPosition().zoom, 0f);
        assertEquals(GoogleMap.MAP_TYPE_TERRAIN, map.getMapType());

        // The selected colour is the first entry of AppUtils.getColorList(), and the label just
        // deselected takes unselected_color.
        int selected = ContextCompat.getColor(screen, AppUtils.getColorList().get(0).colorRes);
        int unselected = ContextCompat.getColor(screen, core.R.color.unselected_color);
        assertEquals(selected, label(screen, Ids.mediaItemCaption));

        screen.findViewById(Ids.mediaItemIcon).performClick();
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.getMapType());
        assertEquals(selected, label(screen, Ids.mediaItemSubtitle));
        assertEquals(unselected, label(screen, Ids.mediaItemCaption));

        screen.findViewById(Ids.mediaItemThumbnail).performClick();
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.getMapType());
        assertEquals(selected, label(screen, Ids.mediaItemTitle));
        assertEquals(unselected, label(screen, Ids.mediaItemSubtitle));

        // mediaItemBadge brings back terrain, so the selection can move back as well as forward.
        screen.findViewById(Ids.mediaItemBadge).performClick();
        assertEquals(GoogleMap.MAP_TYPE_TERRAIN, map.getMapType());
        assertEquals(selected, label(screen, Ids.mediaItemCaption));
        assertEquals(unselected, label(screen, Ids.mediaItemTitle));

        // Back finishes the screen at once.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutPermissionTheMapShowsNoMarkerAndItsToast() {
        // Permission is not granted, so the screen shows its toast and the map holds no marker.
        MyLocationMapActivity screen = Robolectric.buildActivity(MyLocationMapActivity.class).setup().get();
        GoogleMap map = mapOf(screen);
        assertEquals(screen.getString(core.R.string.permission_required), ShadowToast.getTextOfLatestToast());
        assertTrue(map.getMarkers().isEmpty());
    }
}

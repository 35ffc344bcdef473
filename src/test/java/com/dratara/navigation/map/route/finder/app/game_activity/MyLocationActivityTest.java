/*
 * Robolectric tests for the my-location screen. It turns the last known GPS location into an
 * address through the shadowed geocoder and offers copy, share and map buttons for it. Every test
 * starts with location on and a last known fix set on the location manager. Permission is granted
 * inside single tests, so the no-permission case can leave it out. The address is looked up off
 * the main thread, so the first test waits for the text view to fill.
 */
package com.dratara.navigation.map.route.finder.app.game_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.TextView;

import com.dratara.navigation.map.route.finder.app.MainWindow;
import com.dratara.navigation.map.route.finder.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FakeGeocoder.class)
public class MyLocationActivityTest {
    @Before
    public void setUp() {
        // FakeGeocoder keeps static state, so it is cleared before each test.
        FakeGeocoder.reset();
        HomeTileTestSupport.locationOn(true);
        shadowOf(HomeTileTestSupport.locationManager()).setLastKnownLocation(LocationManager.GPS_PROVIDER, HomeTileTestSupport.location(40.7484, -73.9857));
    }

    private static TextView address(Activity screen) {
        return screen.findViewById(R.id.address_text);
    }

    @Test
    public void tileShowsTheAddressAndCopiesSharesAndMapsIt() {
        HomeTileTestSupport.grantLocation();
        // The queued result has the same coordinates as the last known fix.
        FakeGeocoder.found.add(FakeGeocoder.address("20 W 34th St, New York", 40.7484, -73.9857));
        MyLocationActivity screen = (MyLocationActivity) HomeTileTestSupport.openTile(11);
        // Waits until the background lookup has written the address.
        MainWindow.waitFor(() -> address(screen).getText().length() > 0);
        assertEquals("20 W 34th St, New York", address(screen).getText().toString());

        // Copy makes the shown address the first clip item and confirms it with a toast.
        screen.findViewById(R.id.copy_button).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("20 W 34th St, New York", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());

        // Share wraps an ACTION_SEND intent in a chooser; it carries the address as text and
        // Address as the subject.
        screen.findViewById(R.id.share_button).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("20 W 34th St, New York", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Address", send.getStringExtra(Intent.EXTRA_SUBJECT));

        // The map button opens MyLocationMapActivity.
        screen.findViewById(R.id.map_button).performClick();
        assertEquals(MyLocationMapActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutPermissionOnlyItsToastShows() {
        // Without permission, only the Permission Required toast appears and the address stays
        // blank; it is compared after trimming.
        Activity screen = Robolectric.buildActivity(MyLocationActivity.class).setup().get();
        assertEquals("Permission Required", ShadowToast.getTextOfLatestToast());
        assertEquals("", address(screen).getText().toString().trim());
    }

    @Test
    public void noAddressLeavesNothingToCopyOrShare() {
        HomeTileTestSupport.grantLocation();
        // Permission is granted, but no geocoder result is queued, so no address is found and copy
        // and share must do nothing.
        MyLocationActivity screen = Robolectric.buildActivity(MyLocationActivity.class).setup().get();
        screen.findViewById(R.id.copy_button).performClick();
        screen.findViewById(R.id.share_button).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertNull(clipboard.getPrimaryClip());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}

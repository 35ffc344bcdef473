/*
 * Runs AddressService's handleIntent directly with a Location and a ResultReceiver, then checks
 * the result code and text it sends back for what FakeGeocoder returns. lookUp copies the
 * delivered code and text into the fields. code starts at -1, a value neither test expects, so a
 * missing callback fails the assertions.
 */
package com.dratara.navigation.map.route.finder.app.game_service;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.dratara.navigation.map.route.finder.app.game_activity.FakeGeocoder;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FakeGeocoder.class)
public class AddressServiceTest {
    private int code = -1;
    private String text;

    @Before
    public void setUp() {
        FakeGeocoder.reset();
    }

    private void lookUp(double lat, double lng) {
        // With a null handler, ResultReceiver calls onReceiveResult directly on the sending
        // thread. The fields are therefore set before handleIntent returns.
        ResultReceiver receiver = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle data) {
                code = resultCode;
                text = data.getString("com.google.android.gms.location.sample.locationaddress.RESULT_DATA_KEY");
            }
        };
        Location location = new Location("gps");
        location.setLatitude(lat);
        location.setLongitude(lng);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressService.class)
                .putExtra("com.google.android.gms.location.sample.locationaddress.RECEIVER", receiver)
                .putExtra("com.google.android.gms.location.sample.locationaddress.LOCATION_DATA_EXTRA", location);
        // create followed by handleIntent runs the service's work on the test thread, without
        // starting the service.
        Robolectric.buildIntentService(AddressService.class, intent).create().handleIntent();
    }

    @Test
    public void allLinesOfTheAddressAreJoinedByLine() {
        Address address = new Address(Locale.US);
        address.setAddressLine(0, "1 Main Street");
        address.setAddressLine(1, "Springfield");
        FakeGeocoder.found.add(address);
        lookUp(1, 2);
        // Code 0, with both address lines joined by the platform line separator: "1 Main Street",
        // then "Springfield" on the next line.
        assertEquals(0, code);
        assertEquals("1 Main Street" + System.lineSeparator() + "Springfield", text);
    }

    @Test
    public void noAddressIsReportedAsNotFound() {
        lookUp(1, 2);
        // With no address queued, the service reports code 1 and the "Address not found" text.
        assertEquals(1, code);
        assertEquals("Address not found", text);
    }
}

package com.dratara.navigation.map.route.finder.app.game_activity;

import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Test shadow: a Geocoder backend that answers every lookup (by name or by coordinates, blocking or
 * with a listener) with the addresses a test puts in {@link #found}. Robolectric's own shadow keeps
 * its answers per instance and leaves the blocking name lookup to time out.
 */
@Implements(Geocoder.class)
public class FakeGeocoder {
    public static final List<Address> found = new ArrayList<>();

    /** One address with a single line at the given place. */
    public static Address address(String line, double lat, double lng) {
        Address address = new Address(Locale.US);
        address.setAddressLine(0, line);
        address.setLatitude(lat);
        address.setLongitude(lng);
        return address;
    }

    @Resetter
    public static void reset() {
        found.clear();
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double lat, double lng, int max) {
        return new ArrayList<>(found.subList(0, Math.min(max, found.size())));
    }

    @Implementation
    protected void getFromLocation(double lat, double lng, int max, Geocoder.GeocodeListener listener) {
        listener.onGeocode(getFromLocation(lat, lng, max));
    }

    @Implementation
    protected List<Address> getFromLocationName(String name, int max) {
        return getFromLocation(0, 0, max);
    }
}

/*
 * Replaces Geocoder in tests through Robolectric's shadow mechanism, and keeps every answer in
 * static fields shared by all instances. Tests fill places or found and set failing or noList, and
 * the @Resetter clears them all; CountryInformationTest also calls reset() before each test.
 */
package com.dratara.navigation.map.route.finder.app.game_activity;

import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Test shadow: a Geocoder backend. A lookup of a name in {@link #places} gets that place; every other lookup (by
 * name or by coordinates, blocking or with a listener) gets the addresses a test puts in {@link #found}; while
 * {@link #failing} is set every lookup fails as when the service is not available. Robolectric's own shadow keeps
 * its answers per instance and leaves the blocking name lookup to time out.
 */
@Implements(Geocoder.class)
public class FakeGeocoder {
    /**
     * Addresses handed to any lookup whose name has no entry in places, including every lookup by
     * coordinates.
     */
    public static final List<Address> found = new ArrayList<>();
    public static final Map<String, Address> places = new HashMap<>();
    public static boolean failing;
    /** The thread of the latest lookup. */
    public static Thread lookupThread;
    /** While set, a lookup by coordinates answers with no list at all, which the platform allows. */
    public static boolean noList;

    /** One address with a single line at the given place. */
    public static Address address(String line, double lat, double lng) {
        Address address = new Address(Locale.US);
        address.setAddressLine(0, line);
        address.setLatitude(lat);
        address.setLongitude(lng);
        return address;
    }

    /** Makes lookups of the name answer with the place. */
    public static void put(String name, double lat, double lng) {
        places.put(name, address(name, lat, lng));
    }

    @Resetter
    public static void reset() {
        found.clear();
        places.clear();
        failing = false;
        noList = false;
        lookupThread = null;
    }

    private static List<Address> answer(String name, int max) throws IOException {
        lookupThread = Thread.currentThread();
        if (failing) {
            throw new IOException("service not available");
        }
        // Coordinate lookups pass a null name and so normally fall through to found.
        List<Address> all = places.containsKey(name) ? Collections.singletonList(places.get(name)) : found;
        // A new list capped at max is returned, so a caller that changes it does not change found;
        // with three addresses in found and max 1, only the first comes back.
        return new ArrayList<>(all.subList(0, Math.min(max, all.size())));
    }

    @Implementation
    protected static boolean isPresent() {
        // Always present, so code that checks isPresent() before looking up goes on to make the
        // lookup.
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double lat, double lng, int max) throws IOException {
        // noList applies only to this blocking coordinate lookup; the listener form below always
        // answers with a list or an error.
        return noList ? null : answer(null, max);
    }

    @Implementation
    protected void getFromLocation(double lat, double lng, int max, Geocoder.GeocodeListener listener) {
        try {
            listener.onGeocode(answer(null, max));
        } catch (IOException e) {
            // A failing lookup reaches the listener as onError with the message "service not
            // available" instead of as an exception.
            listener.onError(e.getMessage());
        }
    }

    @Implementation
    protected List<Address> getFromLocationName(String name, int max) throws IOException {
        return answer(name, max);
    }
}

// Stand-in for Play services location (not served): hands on to android.location.LocationManager (gps/network).
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class FusedLocationProviderClient {
    /** Registered callbacks, process-wide like the fused provider, so any client can remove them. */
    private static final Map<LocationCallback, LocationListener> LISTENERS = new WeakHashMap<>();

    private final Context context;

    public FusedLocationProviderClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The providers that serve a request of this priority. */
    static List<String> providersFor(int priority) {
        List<String> providers = new ArrayList<>();
        if (priority == LocationRequest.PRIORITY_HIGH_ACCURACY) {
            providers.add(LocationManager.GPS_PROVIDER);
            providers.add(LocationManager.NETWORK_PROVIDER);
        } else if (priority == LocationRequest.PRIORITY_NO_POWER) {
            providers.add(LocationManager.PASSIVE_PROVIDER);
        } else {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        return providers;
    }

    /** The newest last known fix of the gps and network providers, or null; fails without permission. */
    public Task<Location> getLastLocation() {
        LocationManager manager = locationManager();
        Location best = null;
        if (manager != null) {
            List<String> all = manager.getAllProviders();
            for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (!all.contains(provider)) {
                    continue;
                }
                Location location;
                try {
                    location = manager.getLastKnownLocation(provider);
                } catch (SecurityException e) {
                    return Tasks.forException(e);
                }
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        }
        return Tasks.forResult(best);
    }

    /**
     * Listens on the providers the priority needs; each fix reaches the callback as a one-fix
     * LocationResult on the given looper (null: the calling thread's looper, else the main one).
     * A second request with the same callback replaces the first.
     */
    public Task<Void> requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        LocationManager manager = locationManager();
        if (manager == null) {
            return Tasks.forException(new IllegalStateException("no LocationManager"));
        }
        removeListener(manager, callback);
        if (looper == null) {
            looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        }
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        List<String> all = manager.getAllProviders();
        // Each provider's fixes reach the callback separately, so a high-accuracy request can mix
        // gps and network fixes. The fused provider gives one merged stream.
        for (String provider : providersFor(request.getPriority())) {
            if (all.contains(provider)) {
                manager.requestLocationUpdates(provider, request.getInterval(), 0.0f, listener, looper);
            }
        }
        synchronized (LISTENERS) {
            LISTENERS.put(callback, listener);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationManager manager = locationManager();
        if (manager != null) {
            removeListener(manager, callback);
        }
        return Tasks.forResult(null);
    }

    private static void removeListener(LocationManager manager, LocationCallback callback) {
        LocationListener old;
        synchronized (LISTENERS) {
            old = LISTENERS.remove(callback);
        }
        if (old != null) {
            manager.removeUpdates(old);
        }
    }
}

/*
 * Exposes the device position as LiveData that draws location updates only while something
 * observes it. The view model builds one LocationLiveData from the application context, so it is
 * not tied to any single screen. LiveData calls onActive when the first observer becomes active
 * and onInactive when none remain, and these two methods start and stop fused-provider updates.
 * Each batch of results publishes its last fix through setValue.
 */
package model;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import java.util.List;

/** The device location as LiveData, fed by the fused location client while it is observed. */
public class LocationViewModel extends AndroidViewModel {
    private final LocationLiveData location;

    public LocationViewModel(@NonNull Application application) {
        super(application);
        location = new LocationLiveData(application);
    }

    public LiveData<Location> getLocation() {
        return location;
    }

    /** Requests updates when the first observer becomes active and removes them when the last one leaves. */
    public static class LocationLiveData extends LiveData<Location> {
        private final Context context;
        private final FusedLocationProviderClient client;
        /**
         * Results arrive on the main looper (see onActive), which is why setValue can be used here
         * instead of postValue.
         */
        private final LocationCallback callback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                List<Location> locations = locationResult.getLocations();
                // An empty or null batch is ignored, so observers keep the previous value; with
                // several fixes, only the last one in the list is published.
                if (locations != null && locations.size() > 0) {
                    setValue(locations.get(locations.size() - 1));
                }
            }
        };

        public LocationLiveData(Context context) {
            this.context = context;
            client = LocationServices.getFusedLocationProviderClient(context);
        }

        @Override
        protected void onActive() {
            // Without fine or coarse permission no request is made and nothing retries later. The
            // observer must go inactive and become active again after permission is granted before
            // updates begin.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // Asks for high-accuracy fixes about every 1000 ms, accepting them as often as every
            // 500 ms.
            LocationRequest request = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).setFastestInterval(500L).setInterval(1000L);
            client.requestLocationUpdates(request, callback, Looper.getMainLooper());
        }

        @Override
        protected void onInactive() {
            // Removes the same callback instance that onActive registered; this also runs when
            // onActive skipped the request for lack of permission.
            client.removeLocationUpdates(callback);
        }
    }
}

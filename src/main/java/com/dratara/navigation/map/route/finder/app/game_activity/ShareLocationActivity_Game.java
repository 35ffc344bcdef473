/*
 * Keeps a fused location stream running while the screen is visible and feeds it into the map, an
 * address label and a share message. Each fix delivered to locationCallback becomes
 * currentLocation, asks AddressService for an address through AddressResultReceiver, and centers
 * the map the first time; onMapReady covers a fix that lands before the map exists. A spoken
 * phrase comes back through onActivityResult, is turned into coordinates by GeocodingTask, and
 * from then on the shared text uses those coordinates instead of currentLocation. Updates start
 * only after a settings check passes, are removed in onStop and requested again in onResume.
 */
package com.dratara.navigation.map.route.finder.app.game_activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.dratara.navigation.map.route.finder.app.game_service.AddressService;

import app.interstitial.InterstitialCallback;

import app.ads.NativeAdActivity;

import ads.AdManager;
import ads.ColorRes;
import ads.DrawableRes;
import core.LayoutIds;
import core.StringIds;
import core.ViewIds;

import app.weather.GeocodingTask;

import network.NetworkUtils;

import app.util.PreferenceStore;


import app.util.AppUtils;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Map screen that follows the device location, switches map modes, shares the address and
 * coordinates, and accepts a spoken place name. The map arrives later through onMapReady, so every map
 * action checks mapController for null first.
 */
public class ShareLocationActivity_Game extends NativeAdActivity implements OnMapReadyCallback, View.OnClickListener {

    public Toolbar toolbar;
    /**
     * Filled by two paths: the first successful AddressService reply and any later voice search;
     * the share text copies whatever it shows at the moment of the press.
     */
    public TextView addressView;

    public final boolean shouldShowLocation = true;
    /**
     * Becomes true after the first voice search and is never cleared in this class, so from then
     * on sharing uses latitude and longitude below instead of currentLocation.
     */
    public boolean hasManualLocation = false;
    /**
     * Coordinates from the most recent voice search; they only carry meaning while
     * hasManualLocation is true.
     */
    public double latitude = 0.0;
    public double longitude = 0.0;

    public LocationRequest locationRequest;
    /**
     * Latest fix from locationCallback; null until the first one arrives, and sharing does nothing
     * while it is null and no manual location exists.
     */
    public Location currentLocation;
    public FusedLocationProviderClient locationClient;

    /**
     * Only moves from 0 to 1, so only the first successful AddressService reply ever reaches
     * addressView; later fixes do not refresh the label.
     */
    public int addressRequestCount = 0;
    public GoogleMap mapController;

    public TextView trafficLabel, terrainLabel, satelliteLabel, normalLabel;
    public ImageView trafficIcon, terrainIcon, normalIcon, satelliteIcon, voiceIcon;

    /**
     * toggleFlag is the traffic state the next press applies; geocodingInProgress limits
     * AddressService to one pending request and is cleared in AddressResultReceiver; locationFound
     * turns true once the first fix is on the map.
     */
    public boolean toggleFlag = true, geocodingInProgress = false, locationFound = false;
    // Set when the user declines the location settings prompt, so onResume does not reopen it.
    public boolean resolutionDeclined = false;

    public AddressResultReceiver resultReceiver;
    public PreferenceStore prefs;
    public GeocodingTask geocodeTask;

    /**
     * Obtained in initViews; a null manager keeps both initViews and onResume from starting
     * updates.
     */
    public LocationManager locationManager;

    /**
     * Builds the screen in a fixed order: toolbar and its color, receiver and location client, the
     * map request, then initViews, which may already start updates, and last the mode buttons with
     * normal shown as selected.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.shareLocationActivity);

        prefs = new PreferenceStore(this);

        try {
            toolbar = findViewById(ViewIds.toolbar);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        } catch (Exception e) {
        }

        // The "ColorPos" preference (default 0) indexes AppUtils.getColorList(), so a stored value
        // must stay inside that list.
        toolbar.setBackgroundColor(ContextCompat.getColor(this, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).colorRes));

        resultReceiver = new AddressResultReceiver(new Handler());
        // High-accuracy updates every 1000 ms and no faster than 500 ms; it has to exist before
        // initViews, which may start updates with it.
        locationRequest = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).setFastestInterval(500).setInterval(1000);
        locationClient = LocationServices.getFusedLocationProviderClient(this);

        // The map is delivered later to onMapReady; if the fragment is missing, mapController
        // stays null and every mode button does nothing.
        SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(ViewIds.map);
        if (supportMapFragment != null) {
            supportMapFragment.getMapAsync(this);
        }

        // Needs prefs, locationRequest and locationClient set above, and binds the icons and
        // labels that the setModeButtonState calls below use.
        initViews();

        // Colors the button's current GradientDrawable with the theme color; the
        // setModeButtonState call right after then replaces that background with the selected
        // drawable.
        LinearLayout linearLayout = findViewById(ViewIds.normalButton);
        ((GradientDrawable) linearLayout.getBackground()).setColor(ContextCompat.getColor(this, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).colorRes));

        // Normal starts highlighted in the fixed selected tint, while satellite, terrain and
        // traffic take the theme color from the ColorPos preference.
        setModeButtonState(normalIcon, ColorRes.selectedTint, normalLabel, ColorRes.selectedTint, (LinearLayout) findViewById(ViewIds.normalButton), DrawableRes.modeButtonSelected);

        setModeButtonState(satelliteIcon, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).colorRes,
                satelliteLabel, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).colorRes, findViewById(ViewIds.satelliteButton), DrawableRes.modeButtonUnselected);

        setModeButtonState(terrainIcon, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).colorRes, terrainLabel, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).colorRes, findViewById(ViewIds.terrainButton), DrawableRes.modeButtonUnselected);

        setModeButtonState(trafficIcon, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).colorRes, trafficLabel, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).colorRes, findViewById(ViewIds.trafficButton), DrawableRes.modeButtonUnselected);
    }

    /**
     * Each mode branch highlights its own button, resets the other three to the theme color and
     * then changes the map; all four are ignored until the map is ready, while share and voice
     * work without it.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (id == ViewIds.satelliteButton) {

            if (mapController != null) {

                setModeButtonState(satelliteIcon, ColorRes.selectedTint, satelliteLabel, ColorRes.selectedTint, (LinearLayout) findViewById(ViewIds.satelliteButton), DrawableRes.modeButtonSelected);

                setModeButtonState(normalIcon, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).colorRes, normalLabel, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).colorRes, (LinearLayout) findViewById(ViewIds.normalButton), DrawableRes.modeButtonUnselected);

                setModeButtonState(terrainIcon, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).colorRes, terrainLabel, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).colorRes, (LinearLayout) findViewById(ViewIds.terrainButton), DrawableRes.modeButtonUnselected);

                setModeButtonState(trafficIcon, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).colorRes, trafficLabel, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).colorRes, (LinearLayout) findViewById(ViewIds.trafficButton), DrawableRes.modeButtonUnselected);

                mapController.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
            }
        } else if (id == ViewIds.trafficButton) {

            if (mapController != null) {

                // Traffic changes no map type, so the previous type stays on the map while only
                // the traffic button is highlighted.
                setModeButtonState(trafficIcon, ColorRes.selectedTint, trafficLabel, ColorRes.selectedTint, (LinearLayout) findViewById(ViewIds.trafficButton), DrawableRes.modeButtonSelected);

                setModeButtonState(satelliteIcon, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).colorRes, satelliteLabel, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).colorRes, (LinearLayout) findViewById(ViewIds.satelliteButton), DrawableRes.modeButtonUnselected);

                setModeButtonState(normalIcon, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).colorRes, normalLabel, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).colorRes, (LinearLayout) findViewById(ViewIds.normalButton), DrawableRes.modeButtonUnselected);

                setModeButtonState(terrainIcon, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).colorRes, terrainLabel, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).colorRes, (LinearLayout) findViewById(ViewIds.terrainButton), DrawableRes.modeButtonUnselected);

                // toggleFlag flips on every press: the first press turns traffic on, the second
                // turns it off, and so on.
                mapController.setTrafficEnabled(toggleFlag);
                toggleFlag = !toggleFlag;
            }
        } else if (id == ViewIds.normalButton) {

            if (mapController != null) {

                setModeButtonState(normalIcon, ColorRes.selectedTint, normalLabel, ColorRes.selectedTint, (LinearLayout) findViewById(ViewIds.normalButton), DrawableRes.modeButtonSelected);

                setModeButtonState(satelliteIcon, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).colorRes, satelliteLabel, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).colorRes, (LinearLayout) findViewById(ViewIds.satelliteButton), DrawableRes.modeButtonUnselected);

                setModeButtonState(terrainIcon, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).colorRes, terrainLabel, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).colorRes, (LinearLayout) findViewById(ViewIds.terrainButton), DrawableRes.modeButtonUnselected);

                setModeButtonState(trafficIcon, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).colorRes, trafficLabel, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).colorRes, (LinearLayout) findViewById(ViewIds.trafficButton), DrawableRes.modeButtonUnselected);

                // This branch sets MAP_TYPE_HYBRID, the same type showFirstFix applies to the
                // first fix.
                mapController.setMapType(GoogleMap.MAP_TYPE_HYBRID);

            }
        } else if (id == ViewIds.terrainButton) {

            if (mapController != null) {

                setModeButtonState(terrainIcon, ColorRes.selectedTint, terrainLabel, ColorRes.selectedTint, (LinearLayout) findViewById(ViewIds.terrainButton), DrawableRes.modeButtonSelected);

                setModeButtonState(satelliteIcon, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).colorRes, satelliteLabel, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).colorRes, (LinearLayout) findViewById(ViewIds.satelliteButton), DrawableRes.modeButtonUnselected);

                setModeButtonState(normalIcon, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).colorRes, normalLabel, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).colorRes, (LinearLayout) findViewById(ViewIds.normalButton), DrawableRes.modeButtonUnselected);

                setModeButtonState(trafficIcon, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).colorRes, trafficLabel, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).colorRes, (LinearLayout) findViewById(ViewIds.trafficButton), DrawableRes.modeButtonUnselected);

                mapController.setMapType(GoogleMap.MAP_TYPE_TERRAIN);

            }
        } else if (id == ViewIds.shareButton) {

            // Before any voice search the share uses the live fix and does nothing if none has
            // arrived; after one it uses the geocoded coordinates and leaves out the app line.
            if (!hasManualLocation) {

                if (currentLocation != null) {

                    // Lines are the shown address, then one coordinate each, then the app line;
                    // with address "Park Road", latitude 12.5 and longitude 7.25 the text starts
                    // "Park Road\nLatitude : 12.5\nLongitude : 7.25\n".
                    String shareBody = addressView.getText().toString() + "\n" +

                            "Latitude : " +
                            currentLocation.getLatitude() + "\n" +
                            "Longitude : " +
                            currentLocation.getLongitude() + "\n" +
                            "App Link\n" +
                            "https://play.google.com/store/apps/details?id=com.dratara.navigation.map.route.finder.app";

                    Intent sharingIntent = new Intent();
                    sharingIntent.setAction(Intent.ACTION_SEND);
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    sharingIntent.setType("text/plain");
                    startActivity(sharingIntent);

                }
            } else {

                String shareBody = addressView.getText().toString() + "\n" +

                        "Latitude : " +
                        latitude + "\n" +
                        "Longitude : " +
                        longitude;

                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                sharingIntent.setType("text/plain");
                startActivity(sharingIntent);

            }
        } else if (id == ViewIds.voiceIcon) {

            // Voice search starts only when NetworkUtils reports a connection; otherwise a toast
            // is shown and nothing else happens.
            if (NetworkUtils.isNetworkAvailable(this)) {

                startVoiceRecognition();
            } else {

                Toast.makeText(this, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    public void onStop() {

        super.onStop();

        // onResume restarts them when the screen comes back.
        stopLocationUpdates();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

    }

    /**
     * Returns true for every item, consuming it, though only the home button has an action.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {

            case android.R.id.home:

                goBack();
                break;
        }

        return true;
    }

    /**
     * Back goes through finishWithAd, so the screen closes only after the interstitial callback
     * reports the ad closed.
     */
    @Override
    public void goBack() {

        finishWithAd();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        // From here on the mode buttons in onClick start to act.
        mapController = googleMap;

        // A fix that came before the map is placed now.
        if (currentLocation != null && !locationFound) {

            showFirstFix();
        }
    }

    /**
     * Binds views and listeners, then either asks the user to enable location or starts updates;
     * it runs inside onCreate, before onResume makes its own attempt.
     */
    public final void initViews() {

        addressView = findViewById(ViewIds.addressText);
        addressView.setSelected(true);

        findViewById(ViewIds.shareButton).setOnClickListener(this);

        findViewById(ViewIds.trafficButton).setOnClickListener(this);
        trafficLabel = findViewById(ViewIds.trafficText);

        findViewById(ViewIds.terrainButton).setOnClickListener(this);
        terrainLabel = findViewById(ViewIds.terrainText);

        findViewById(ViewIds.satelliteButton).setOnClickListener(this);
        satelliteLabel = findViewById(ViewIds.satelliteText);

        findViewById(ViewIds.normalButton).setOnClickListener(this);
        normalLabel = findViewById(ViewIds.normalText);

        trafficIcon = findViewById(ViewIds.trafficIcon);
        terrainIcon = findViewById(ViewIds.terrainIcon);
        normalIcon = findViewById(ViewIds.normalIcon);
        satelliteIcon = findViewById(ViewIds.satelliteIcon);
        voiceIcon = findViewById(ViewIds.voiceIcon);
        // The voice icon takes the same theme color as the toolbar, read again from the ColorPos
        // preference.
        voiceIcon.setColorFilter(ContextCompat.getColor(this, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).colorRes));

        voiceIcon.setOnClickListener(this);

        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

        // A null manager or both GPS and network providers off show the dialog; either provider on
        // is enough to start.
        if (locationManager == null || (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))) {

            showGpsDialog();
        } else {

            startLocationUpdates();
        }
    }

    /**
     * Both color arguments are color resource ids resolved through ContextCompat and backgroundRes
     * is a drawable resource; SRC_IN paints the icon's opaque pixels in the color while keeping
     * its shape.
     */
    public final void setModeButtonState(ImageView iconView, int iconColorRes, TextView labelView, int labelColorRes, LinearLayout buttonLayout, int backgroundRes) {

        iconView.setColorFilter(ContextCompat.getColor(this, iconColorRes), PorterDuff.Mode.SRC_IN);

        labelView.setTextColor(ContextCompat.getColor(this, labelColorRes));

        buttonLayout.setBackgroundResource(backgroundRes);
    }

    /**
     * Each call builds a fresh GeocodingTask whose listener passes the found coordinates to
     * setManualLocation, which switches sharing over to them.
     */
    public final void geocodeQuery(String query) {

        geocodeTask = new GeocodingTask(this);

        geocodeTask.setListener((lat, lon) -> setManualLocation(lat, lon));

        geocodeTask.execute(query);
    }

    /**
     * Coordinates and the flag are set before the address lookup begins, so a share pressed in the
     * meantime already sends the new coordinates next to the old address text.
     */
    private void setManualLocation(double lat, double lon) {

        latitude = lat;
        longitude = lon;

        hasManualLocation = true;

        // Gives an empty string when the geocoder finds nothing or fails, so addressView can be
        // blanked. The lookup waits on the network, so it runs off the main thread.
        new Thread(() -> {
            String address = getAddressFromLocation(lat, lon);

            // The label is changed only on the UI thread, after the blocking lookup has returned.
            runOnUiThread(() -> addressView.setText(address));
        }).start();
    }

    /**
     * Only a ResolvableApiException opens the system dialog, and only while the user has not
     * declined it; the answer comes back to onActivityResult with request code 2, and any other
     * failure is dropped, so updates just stay off.
     */
    private void handleResolvableException(Exception error) {

        if (error instanceof ResolvableApiException && !resolutionDeclined) {

            try {

                ResolvableApiException resolvable = (ResolvableApiException) error;

                resolvable.startResolutionForResult(this, 2);

            } catch (IntentSender.SendIntentException ignored) {
            }
        }
    }

    /**
     * Called for every fix; without a Geocoder on the device only a toast appears, and while a
     * request is pending each new fix is skipped rather than queued.
     */
    public final void requestAddress(Location location) {

        if (!Geocoder.isPresent()) {

            try {

                AdManager.INSTANCE.showToast(getString(StringIds.geocoderUnavailable));
            } catch (Exception ignored) {
            }

            return;
        }

        if (!geocodingInProgress) {

            geocodingInProgress = true;

            startAddressService(location);
        }
    }

    /**
     * Asks for at most one result and appends a single space after its first address line;
     * exceptions other than IOException pass to the caller.
     */
    public final String getAddressFromLocation(double latitude, double longitude) {

        StringBuilder stringBuilder = new StringBuilder();

        try {

            Geocoder geocoder = new Geocoder(this, Locale.getDefault());
            List<Address> addressList;

            addressList = geocoder.getFromLocation(latitude, longitude, 1);
            Address address;
            if (addressList != null && addressList.size() > 0) {

                address = addressList.get(0);

                stringBuilder.append(address.getAddressLine(0)).append(" ");
            }

        } catch (IOException ex) {

            Log.e("tag", ex.getMessage());
        }

        return stringBuilder.toString();
    }

    /**
     * Hands the receiver and the fix to AddressService under these string keys; the reply arrives
     * in AddressResultReceiver.onReceiveResult.
     */
    public void startAddressService(Location location) {

        Intent intent = new Intent(this, AddressService.class);

        intent.putExtra("com.google.android.gms.location.sample.locationaddress.RECEIVER", resultReceiver);
        intent.putExtra("com.google.android.gms.location.sample.locationaddress.LOCATION_DATA_EXTRA", location);

        startService(intent);
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    public void onResume() {

        super.onResume();

        // Updates removed in onStop, or not started while the providers were off, start again
        // when the screen comes back from the background or from the location settings.
        if (locationManager != null && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))) {

            // On first launch this follows the call already made in initViews, so the settings
            // check and the request run twice with the same callback.
            startLocationUpdates();
        }
    }

    /**
     * Checks the device settings against locationRequest first; success registers the callback and
     * failure may open the resolution dialog. Both listeners are tied to this activity, so they
     * are removed once it stops.
     */
    public final void startLocationUpdates() {

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);

        Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(this).checkLocationSettings(builder.build());

        task.addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {

            @Override
            public void onSuccess(LocationSettingsResponse result) {

                requestLocationUpdates();
            }
        });

        task.addOnFailureListener(this, error -> handleResolvableException(error));

    }

    /**
     * Returns without requesting when neither fine nor coarse location permission is granted;
     * nothing in this class asks for them, so without one no fixes arrive.
     */
    public void requestLocationUpdates() {

        try {

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                return;
            }

            locationClient.requestLocationUpdates(locationRequest, locationCallback, null);

        } catch (SecurityException unlikely) {
        }
    }

    /**
     * Takes the newest location of each batch, asks for its address, skipped while one is still
     * pending, and centers the map only until locationFound is set.
     */
    public final LocationCallback locationCallback = new LocationCallback() {

        @Override
        public void onLocationResult(LocationResult locationResult) {

            if (locationResult != null) {

                List<Location> locations = locationResult.getLocations();

                if (locations.size() > 0) {

                    currentLocation = locations.get(locations.size() - 1);

                    if (currentLocation != null) {

                        requestAddress(currentLocation);

                        // center the map on the first fix only
                        if (!locationFound) {

                            showFirstFix();
                        }
                    }
                }
            }
        }
    };

    /**
     * Reads currentLocation, so callers must have set it first; without a map it does nothing and
     * leaves locationFound false, so onMapReady can place the fix later. The camera goes to zoom
     * 17, bearing 90 and tilt 90, and the map switches to hybrid whatever mode button is
     * highlighted.
     */
    public final void showFirstFix() {

        if (mapController != null) {

            MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));

            mapController.addMarker(markerOptions);

            CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude())).zoom(17.0F).bearing(90.0F).tilt(90.0F).build();

            mapController.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

            mapController.setMapType(GoogleMap.MAP_TYPE_HYBRID);

            // Set only once the map shows the fix; a fix that arrives before onMapReady is
            // placed from there.
            locationFound = true;
        }
    }

    /**
     * Removes the same callback object that requestLocationUpdates registered; the null check on
     * locationClient matters only before onCreate has set it.
     */
    public void stopLocationUpdates() {

        if (locationCallback != null && locationClient != null) {

            locationClient.removeLocationUpdates(locationCallback);
        }
    }

    /**
     * The screen finishes only from onAdClosed, so closing depends on showInterstitialAd calling
     * that back; onAdStarting does nothing.
     */
    public final void finishWithAd() {

        showInterstitialAd(activity, "Share_Location", AdManager.INSTANCE.getShareLocationInterEnabled(), new InterstitialCallback() {

            @Override
            public void onAdClosed() {

                finish();
            }

            @Override
            public void onAdStarting() {
            }
        }, "MAIN_INTER_KEY", -1L);
    }

    /**
     * Not cancelable, so its only exit opens the location settings with request code 1;
     * onActivityResult handles the return and may show this dialog again.
     */
    public final void showGpsDialog() {

        try {

            AlertDialog.Builder builder = new AlertDialog.Builder(this).setMessage("Please enable GPS to use this application").setCancelable(false).setPositiveButton("Enable GPS", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);

                    startActivityForResult(intent, 1);
                }
            });

            builder.show();

        } catch (Exception ignored) {
        }

    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Request code 2 is the location settings prompt; any result but RESULT_OK declines it.
        if (requestCode == 2) {
            resolutionDeclined = resultCode != RESULT_OK;
        }

        // request code 1 serves both the GPS settings screen and speech recognition
        switch (requestCode) {

            case 1:

                // Both sources on code 1 must return RESULT_OK with data; with providers still off
                // the dialog comes back, otherwise updates start and any speech results are read,
                // so a spoken phrase is used only while a provider is on.
                if (resultCode == RESULT_OK && null != data) {

                    if (locationManager == null || (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))) {

                        showGpsDialog();
                    } else {

                        startLocationUpdates();

                        try {

                            List<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

                            if (result != null && result.size() > 0) {

                                // Only the top recognition result is geocoded; the other
                                // candidates are ignored.
                                geocodeQuery(result.get(0));
                            }

                        } catch (Exception ignored) {
                        }
                    }
                }
        }
    }

    /**
     * Checks that some app handles ACTION_RECOGNIZE_SPEECH before launching it, so a device
     * without one gets a toast instead of a failed start; the answer returns to onActivityResult
     * with request code 1.
     */
    public final void startVoiceRecognition() {

        try {

            PackageManager pm = getPackageManager();
            List<ResolveInfo> activities = pm.queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);

            if (activities.size() == 0) {

                Toast.makeText(this, "" + getString(StringIds.speechNotSupported), Toast.LENGTH_SHORT).show();
                return;
            }

            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak");

            startActivityForResult(intent, 1);

        } catch (Exception ignored) {
        }
    }

    /**
     * Receives AddressService replies on the Handler made in onCreate, which belongs to the main
     * thread, so it may change addressView directly.
     */
    public class AddressResultReceiver extends ResultReceiver {

        public AddressResultReceiver(Handler handler) {

            super(handler);
        }

        @Override
        public void onReceiveResult(int resultCode, Bundle resultData) {

            try {

                // Cleared before any check, so even an empty or failed reply lets the next fix
                // start a new request.
                geocodingInProgress = false;

                if (resultData == null) {

                    return;
                }

                String mAddressOutput = resultData.getString("com.google.android.gms.location.sample.locationaddress.RESULT_DATA_KEY");

                if (mAddressOutput == null) {

                    mAddressOutput = "";
                }

                // 0 is the success result code; only the first address is shown
                if (resultCode == 0) {

                    if (addressRequestCount == 0) {

                        addressRequestCount += 1;

                        addressView.setText(mAddressOutput);
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }
}

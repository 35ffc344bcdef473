/*
 * Shows a hybrid map centred on the device's position and turns a spoken destination into
 * turn-by-turn navigation in Google Maps. onCreate builds the location request and client, starts
 * the async map load and calls setupVoiceAndLocation, which checks the location providers and goes
 * on to checkLocationSettings or the enable-GPS dialog. A successful settings check calls
 * requestLocationUpdates, and locationCallback keeps the newest fix. The map and the first fix can
 * arrive in either order, so onMapReady and the callback both call showCurrentLocation, and
 * isCameraInitialized limits the camera move to one. Request codes 1 (location settings), 2
 * (speech) and 3 (settings resolution) route results in onActivityResult, and updates are removed
 * in onStop and asked for again through onResume.
 */
package com.dratara.navigation.map.route.finder.app.game_activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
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

import ads.AdManager;
import app.R;
import app.ads.NativeAdActivity;
import app.interstitial.InterstitialCallback;
import network.NetworkUtils;
import app.util.PreferenceStore;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class VoiceNavigationActivity_Game extends NativeAdActivity implements OnMapReadyCallback, View.OnClickListener {
  public FusedLocationProviderClient fusedLocationClient;
  public LocationRequest locationRequest;
  public LocationCallback locationCallback;
  public Location currentLocation;
  public GoogleMap googleMap;
  /**
   * Set by showCurrentLocation after the first camera placement; after that, new fixes only update
   * currentLocation and the marker stays where it was.
   */
  public boolean isCameraInitialized = false;
  /**
   * Only the request-code-3 result assigns this. Once it is true, the resolution is never started
   * again, so it stays true for the life of this instance.
   */
  public boolean resolutionDeclined = false;
  public LocationManager locationManager;
  public PreferenceStore prefs;
  public Toolbar toolbar;

  public VoiceNavigationActivity_Game() {
    // The callback is built once in the constructor so it exists before any request is made, and
    // removeLocationUpdates receives the same instance that was registered.
    this.locationCallback = new LocationCallback() {
      @Override
      public void onLocationResult(LocationResult locationResult)
      {
        try {
          if (locationResult != null)
          {
            List<Location> locationList = locationResult.getLocations();
            if (locationList.size() > 0)
            {
              // A batch can hold several fixes in time order, so the last one is kept as the
              // newest; with three fixes, index 2 is taken.
              currentLocation = locationList.get(locationList.size() - 1);
              if (currentLocation != null && !isCameraInitialized) {
                showCurrentLocation();
              }
            }
          }
        } catch (Exception e) { }

      }
    };
  }

  /**
   * Places the marker and the camera on currentLocation once the map is there; a fix that comes
   * before the map is placed from onMapReady.
   */
  public final void showCurrentLocation() {
    if (googleMap != null) {
      // Clearing first leaves only one marker on the map.
      googleMap.clear();
      MarkerOptions markerOptions = new MarkerOptions();
      markerOptions.position(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
      googleMap.addMarker(markerOptions);
      // Zoom 17 shows street level, and bearing 90 turns the map so that east is at the top of the
      // screen.
      CameraPosition cameraPosition = new CameraPosition.Builder()
              .target(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()))
              .zoom(17f)
              .bearing(90f)
              .tilt(90f)
              .build();
      googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
      googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
      isCameraInitialized = true;
    }
  }

  /**
   * Only resolvable failures start the system resolution flow (request code 3, apart from speech's
   * 2), until the user declines it; any other failure is dropped.
   */
  private void handleResolvableException(Exception e) {
    if (e instanceof ResolvableApiException && !resolutionDeclined) {
      try {
        ResolvableApiException exception = (ResolvableApiException) e;
        // The outcome returns to onActivityResult under request code 3.
        exception.startResolutionForResult(this, 3);
      } catch (IntentSender.SendIntentException ignored) {}
    }
  }

  @Override
  public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 1 is the location settings screen opened from showEnableGpsDialog, which
    // returns no result.
    if (requestCode == 1) {
      if (locationManager != null && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))) {
        // User turned on GPS or Network Provider
        checkLocationSettings();
      } else {
        // User didn't turn it on
        showEnableGpsDialog();
      }
    } else if (requestCode == 3) {
      // Any result but RESULT_OK declines the resolution, which onResume then does not reopen.
      resolutionDeclined = resultCode != RESULT_OK;
    } else if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
      // Request code 2 is the speech recognizer started by startVoiceRecognition; only an OK
      // result with data reaches this branch.
      try {
        ArrayList<String> resultList = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
        if (resultList != null && resultList.size() > 0) {
          // The first entry is the recognizer's top match. Uri.encode escapes spaces and symbols,
          // so "city hall" becomes "google.navigation:q=city%20hall".
          Uri gmmIntentUri = Uri.parse("google.navigation:q=" + Uri.encode(resultList.get(0)));
          Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
          // Pinning the package sends the intent only to Google Maps; if that app is missing,
          // resolveActivity returns null and nothing is started.
          mapIntent.setPackage("com.google.android.apps.maps");
          if (mapIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(mapIntent);
          }
        }
      } catch (Exception e) { }
    }
  }

  @Override
  public void onClick(View view) {
    // This listener is set only on the voice animation, so no other view id is handled.
    if (view.getId() == R.id.lottieVoice) {
      // Without a network, a toast is shown and no recognizer is started.
      if (!NetworkUtils.isNetworkAvailable(this)) {
        Toast.makeText(this, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
      } else {
        startVoiceRecognition();
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_voice_navigation);
    // prefs must be set before the toolbar colour and setupVoiceAndLocation read "ColorPos".
    this.prefs = new PreferenceStore(this);
    try {
      this.toolbar = (Toolbar) findViewById(R.id.toolbar);
      setSupportActionBar(toolbar);
      if (getSupportActionBar() != null) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      }
    } catch (Exception e) {
    }
    // The saved "ColorPos" indexes AppUtils.getColorList(); when unset, the first entry (0) is
    // used.
    toolbar.setBackgroundColor(ContextCompat.getColor(this, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).colorRes));
    // High accuracy, with a fix asked for every 1000 ms and none delivered faster than every 500
    // ms; checkLocationSettings reuses this request.
    this.locationRequest = LocationRequest.create()
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            .setFastestInterval(500)
            .setInterval(1000);

    // The client and locationRequest must exist before setupVoiceAndLocation, which can request
    // updates right away.
    this.fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
    // If the fragment is not found, onMapReady never runs, googleMap stays null and
    // showCurrentLocation does nothing.
    SupportMapFragment mapFragment = (SupportMapFragment)this.getSupportFragmentManager().findFragmentById(R.id.map);
    if (mapFragment != null) {
      mapFragment.getMapAsync(this);
    }
    // Runs after the map fragment lookup; googleMap stays null until onMapReady delivers it.
    setupVoiceAndLocation();
  }

  @Override
  public void onDestroy() {
    // Updates are removed before the superclass tears down, so the callback no longer fires for
    // this activity.
    stopLocationUpdates();
    super.onDestroy();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      goBack();
    }
    // Returns true for every item, so all menu selections are treated as handled here.
    return true;
  }

  @Override
  public void onResume()
  {
    super.onResume();
    // onStop removed the updates, so each resume runs the settings check again, and on success
    // updates are requested again.
    checkLocationSettings();
  }

  @Override
  public void onStop()
  {
    super.onStop();
    stopLocationUpdates();
  }

  @Override
  public void goBack() {
    // Back and the home arrow both leave through the interstitial flow rather than finishing
    // directly.
    showInterstitialAndFinish();
  }

  @Override
  public void onPause() {
    super.onPause();
  }


  @Override
  public void onMapReady(GoogleMap googleMap) {
    // Stored before the check so that showCurrentLocation can use it if a fix is already waiting.
    this.googleMap = googleMap;
    googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
    if (currentLocation != null && !isCameraInitialized) {
      showCurrentLocation();
    }
  }

  public void requestLocationUpdates()
  {
    try
    {
      // When neither fine nor coarse location is granted, the method returns quietly; nothing in
      // this class asks the user for these permissions.
      if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
              ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
      {
        return;
      }
      // Results go to locationCallback; the null third argument leaves the looper choice to the
      // client.
      fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
    }
    catch (SecurityException e) { }
  }

  public final void checkLocationSettings()
  {
    // The check uses the same high-accuracy request, so success means the device settings can
    // serve that request.
    LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
    Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(this).checkLocationSettings(builder.build());
    // Both listeners are registered with the activity, so the Tasks API drops them when the
    // activity stops and they can't fire on a stopped screen.
    task.addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {
      @Override
      public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
        requestLocationUpdates();
      }
    });
    task.addOnFailureListener(this, e -> handleResolvableException(e));
  }

  public final void setupVoiceAndLocation() {
    LottieAnimationView lottieVoice = findViewById(R.id.lottieVoice);
    lottieVoice.setColorFilter(ContextCompat.getColor(this, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).colorRes));
    lottieVoice.setOnClickListener(this);
    // Either GPS or the network provider being on is enough to go on to the settings check.
    locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
    if (locationManager != null && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))) {
      checkLocationSettings();
    } else {
      showEnableGpsDialog();
    }
  }

  public final void showEnableGpsDialog() {
    try {
      // The dialog can't be cancelled, so the user leaves it only through the button; the settings
      // screen then returns under request code 1.
      new AlertDialog.Builder(this).setMessage("Please enable GPS to use this application")
              .setCancelable(false)
              .setPositiveButton("Enable GPS", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  dialog.dismiss();
                  Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                  startActivityForResult(intent, 1);
                }
              })
              .show();
    } catch (Exception e) { }
  }

  public void stopLocationUpdates() {

    // Both are checked because onStop and onDestroy may call this when no client was created.
    if (this.locationCallback != null && this.fusedLocationClient != null) {
      this.fusedLocationClient.removeLocationUpdates(this.locationCallback);
    }
  }

  public final void startVoiceRecognition() {
    try {
      PackageManager packageManager = getPackageManager();
      List<ResolveInfo> activities = packageManager.queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
      // Zero matching activities means no recognizer is installed, so a toast is shown instead of
      // a launch that would fail.
      if (activities.size() != 0) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak here");
        // Code 2 routes the spoken text to the navigation branch of onActivityResult.
        startActivityForResult(intent, 2);
      } else {
        AdManager.INSTANCE.showToast(getString(R.string.no_speech_support));
      }
    } catch (Exception e) { }
  }

  public final void showInterstitialAndFinish() {
    // The activity finishes only from onAdClosed, so leaving the screen waits on the interstitial
    // callback.
    super.showInterstitialAd(
            activity,
            "Voice_Nav",
            AdManager.INSTANCE.getVoiceInterEnabled(),
            new InterstitialCallback() {
              @Override
              public void onAdClosed() {
                finish();
              }
              @Override
              public void onAdStarting() {}
            }, "MAIN_INTER_KEY", -1L);
  }

}

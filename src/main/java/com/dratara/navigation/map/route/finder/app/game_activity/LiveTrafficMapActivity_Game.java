/*
 * Shows a live map that centres on the device's first location fix, with tabs that switch between
 * hybrid, satellite and terrain map types and turn the traffic overlay on or off, plus address
 * search by typing or by voice. onCreate wires the views and listeners, then checks that a
 * location provider is on. A settings check then starts fused location updates, whose callback
 * stores the newest fix in currentLocation. Whichever of the first fix and onMapReady arrives
 * second places the camera through showFirstFix, and later fixes only refresh currentLocation.
 * Search text is geocoded on a worker thread by GeocodeTask, whose result moves the camera to the
 * first match.
 */
package com.dratara.navigation.map.route.finder.app.game_activity;

import app.util.AppUtils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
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
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import ads.AdManager;
import ads.ColorRes;
import ads.DrawableRes;
import ads.R;

import app.interstitial.InterstitialCallback;

import java.util.List;

import app.ads.NativeAdActivity;

import network.NetworkUtils;

import app.util.PreferenceStore;



/**
 * Acts as its own click listener for the four tabs and the search and voice buttons, and onClick
 * dispatches them by view id. The activity field and showInterstitialAd are inherited from
 * NativeAdActivity.
 */
public class LiveTrafficMapActivity_Game extends NativeAdActivity implements OnMapReadyCallback, View.OnClickListener {
    public ImageView terrainIcon;
    public ImageView trafficIcon;
    public Toolbar toolbar;
    public ImageView clearButton;
    /**
     * Newest fix from the most recent batch, or null until the first batch arrives; showFirstFix
     * reads it without a null check, so both of its callers test it first.
     */
    public Location currentLocation;
    public FusedLocationProviderClient fusedLocationClient;
    public LocationManager locationManager;
    /**
     * Built in onCreate and used both for the settings check and for the update request, so the
     * check tests the same accuracy and intervals the updates need. onStart and onResume run after
     * onCreate, so it is always set before checkLocationSettings reads it.
     */
    public LocationRequest locationRequest;
    public LinearLayout trafficLayout;
    public EditText searchEditText;
    public ImageView searchButton;
    public ImageView voiceSearchButton;
    public LinearLayout terrainLayout;
    public LinearLayout satelliteLayout;
    public LinearLayout hybridLayout;
    public GoogleMap googleMap;
    /**
     * Holds "ColorPos", an index into AppUtils.getColorList() (default 0) that picks the theme
     * colour for the toolbar, the unselected tabs and the clear and voice icons.
     */
    public PreferenceStore preferences;
    public Geocoder geocoder;
    public TextView hybridText;
    public TextView satelliteText;
    public TextView terrainText;
    public TextView trafficText;
    public ImageView hybridIcon;
    public ImageView satelliteIcon;
    /**
     * Registered in a field initializer, so registration happens while the activity is
     * constructed, before it reaches STARTED, which registerForActivityResult requires.
     */
    public ActivityResultLauncher<Intent> speechLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    handleSpeechResult(result);
                }
            }
    );
    /**
     * Written by GeocodeTask on its worker thread and read by showResults on the main thread; it
     * holds at most one entry because the lookup asks for one result.
     */
    public List<Address> addresses = null;
    public View progressView = null;
    /**
     * Mirrors the traffic overlay, which starts on through showFirstFix; the traffic tab re-reads
     * the real state from the map before toggling, so the flag cannot drift from it.
     */
    public boolean trafficEnabled = true;
    // Set once the camera has been moved to the first location fix
    public boolean cameraPositioned = false;
    // Set when the user declines the location settings dialog, so it is not reopened on resume
    public boolean resolutionDeclined = false;
    /**
     * Takes the last location in each batch as the newest, and swallows any exception so that a
     * bad batch leaves the previous fix in place.
     */
    public LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            if (locationResult != null) {
                try {
                    List<Location> locations = locationResult.getLocations();
                    // An empty batch leaves currentLocation unchanged.
                    if (locations.size() > 0) {
                        LiveTrafficMapActivity_Game.this.currentLocation = locations.get(locations.size() - 1);
                        // After the camera is placed once, later fixes only refresh
                        // currentLocation and never move the map again, so the user's panning or a
                        // search result is not overridden.
                        if (LiveTrafficMapActivity_Game.this.currentLocation == null || LiveTrafficMapActivity_Game.this.cameraPositioned) {
                            return;
                        }
                        LiveTrafficMapActivity_Game.this.showFirstFix();
                    }
                } catch (Exception unused) {
                }
            }
        }
    };

    /**
     * Clears every marker, drops one at the fix and jumps the camera without animation to zoom 17
     * with bearing 90 and tilt 90. With no map yet it does nothing and leaves cameraPositioned
     * false, which lets onMapReady place the same fix later.
     */
    public final void showFirstFix() {
        if (googleMap != null) {
            googleMap.clear();
            googleMap.addMarker(new MarkerOptions().position(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude())));
            googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude())).zoom(17.0f).bearing(90.0f).tilt(90.0f).build()));
            // Hybrid with traffic on matches the initial tab state and
            // trafficEnabled. Note that this overrides any map type the user chose
            // before the first fix.
            googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
            googleMap.setTrafficEnabled(true);
            // Set only once the map shows the fix; a fix that comes before the map is placed
            // from onMapReady.
            cameraPositioned = true;
        }
    }

    /**
     * Asks the settings client whether the device settings meet locationRequest, and starts
     * updates only on success. It runs from onStart, onResume and after the GPS settings screen,
     * so it can run several times in one visit.
     */
    public final void checkLocationSettings() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(this.locationRequest);
        Task<LocationSettingsResponse> checkLocationSettings = LocationServices.getSettingsClient(this).checkLocationSettings(builder.build());
        // The Activity overload of addOnSuccessListener removes the listener when this activity
        // stops, so a late answer does not start updates on a stopped screen.
        checkLocationSettings.addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                LiveTrafficMapActivity_Game.this.requestLocationUpdates();
            }
        });
        checkLocationSettings.addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(Exception exc) {
                // Only a resolvable failure gets the system dialog, with request code 2, and only
                // until the user declines it. Any other failure leaves the screen with no location
                // updates and no message.
                if (!(exc instanceof ResolvableApiException) || resolutionDeclined) {
                    return;
                }
                // After an accepted dialog, updates resume through the next onResume check.
                try {
                    ((ResolvableApiException) exc).startResolutionForResult(LiveTrafficMapActivity_Game.this, 2);
                } catch (IntentSender.SendIntentException unused) {
                }
            }
        });
    }

    /**
     * Called just before a geocode or a voice search starts.
     */
    public final void configureSoftInput() {
        try {
            // This keeps the keyboard closed while the map
            // or recognizer takes over.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } catch (Exception unused) {
        }
    }

    /**
     * Either the GPS or the network provider is enough. The manager is kept in the field because
     * onActivityResult re-reads the providers from it for request code 1.
     */
    public final void checkGpsEnabled() {
        this.locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // A null manager is treated the same as both providers being off, so the GPS dialog is
        // shown.
        if (locationManager != null && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))) {
            checkLocationSettings();
        } else {
            showEnableGpsDialog();
        }
    }

    /**
     * Routes the back action through the interstitial path instead of finishing directly.
     */
    @Override
    public void goBack() {
        showInterstitialAndFinish();
    }

    /**
     * The activity finishes only from onAdClosed; onAdStarting does nothing, so the screen stays
     * open while the ad is showing.
     */
    public final void showInterstitialAndFinish() {
        showInterstitialAd(activity, "Live_Traffic", AdManager.INSTANCE.getTrafficInterEnabled(), new InterstitialCallback() {
            @Override
            public void onAdStarting() {
            }

            @Override
            public void onAdClosed() {
                LiveTrafficMapActivity_Game.this.finish();
            }
        }, "MAIN_INTER_KEY", -1L);
    }

    /**
     * The dialog cannot be cancelled and has only one button, so the user can leave it only by
     * going to the location settings screen, which returns with request code 1.
     */
    public final void showEnableGpsDialog() {
        new AlertDialog.Builder(this).setMessage("Please enable GPS to use this application").setPositiveButton("Enable GPS", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                LiveTrafficMapActivity_Game.this.startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 1);
            }
        }).setCancelable(false).show();
    }

    /**
     * Only request codes 1 and 2 are handled here; speech results arrive through speechLauncher
     * instead.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result but RESULT_OK declines the location settings dialog.
        if (requestCode == 2) {
            // An accepted dialog resets the flag to false, so a later resolvable failure can show
            // the dialog again.
            resolutionDeclined = resultCode != RESULT_OK;
        }
        // The settings screen returns no result, so the providers are re-read from the manager
        // cached in checkGpsEnabled on any return.
        // If both are still off, the dialog reappears, and it cannot be cancelled.
        if (requestCode == 1) {
            boolean gpsEnabled = locationManager != null && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
            if (!gpsEnabled) {
                showEnableGpsDialog();
                return;
            }
            // With at least one provider on, the settings check runs, and it either starts updates
            // or shows the request code 2 dialog.
            checkLocationSettings();
        }
    }

    /**
     * Voice search is the outer else branch; any id not matched here does nothing. Search and
     * voice both check the network first.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.voice_search_button) {
            if (id == R.id.search_button) {
                try {
                    // When offline, only a toast is shown. An exception from the check or from
                    // starting the task is swallowed.
                    if (!NetworkUtils.isNetworkAvailable(this)) {
                        AdManager.INSTANCE.showToast(getString(R.string.please_check_your_internet_connection));
                        return;
                    } else {
                        configureSoftInput();
                        // Each tap starts a new task, and overlapping tasks write the same
                        // addresses field.
                        new GeocodeTask().execute(new Void[0]);
                        return;
                    }
                } catch (Exception unused) {
                    return;
                }
            } else if (id == R.id.traffic_layout) {
                // Tab taps are ignored until onMapReady has stored the map, so the tab styling
                // cannot change before there is a map to match it.
                GoogleMap map = this.googleMap;
                if (map != null) {
                    // The traffic tab is styled as selected on every tap, whether the overlay goes
                    // on or off, and the three type tabs are styled as unselected even though the
                    // map type does not change.
                    setSelectedTab(this.trafficIcon, ColorRes.tabSelected, this.trafficText, ColorRes.tabSelected, this.trafficLayout, DrawableRes.tabSelectedBackground);
                    setSelectedTab(this.satelliteIcon, AppUtils.getColorList().get(this.preferences.getInt("ColorPos", 0)).color, this.satelliteText, AppUtils.getColorList().get(this.preferences.getInt("ColorPos", 0)).color, this.satelliteLayout, DrawableRes.tabUnselectedBackground);
                    setSelectedTab(this.hybridIcon, AppUtils.getColorList().get(this.preferences.getInt("ColorPos", 0)).color, this.hybridText, AppUtils.getColorList().get(this.preferences.getInt("ColorPos", 0)).color, this.hybridLayout, DrawableRes.tabUnselectedBackground);
                    setSelectedTab(this.terrainIcon, AppUtils.getColorList().get(this.preferences.getInt("ColorPos", 0)).color, this.terrainText, AppUtils.getColorList().get(this.preferences.getInt("ColorPos", 0)).color, this.terrainLayout, DrawableRes.tabUnselectedBackground);
                    // Traffic is an overlay toggle, not a map type, so it keeps whatever type is
                    // current. The flag is read from the map first, so the toggle also follows
                    // a change made by the first fix.
                    this.trafficEnabled = this.googleMap.isTrafficEnabled();
                    this.googleMap.setTrafficEnabled(!this.trafficEnabled);
                    this.trafficEnabled = !this.trafficEnabled;
                }
            } else if (id == R.id.terrain_layout) {
                GoogleMap map = this.googleMap;
                if (map != null) {
                    // setMapType does not touch the traffic overlay, so the overlay stays as it
                    // was even though the traffic tab is restyled as unselected.
                    map.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                    setSelectedTab(this.terrainIcon, ColorRes.tabSelected, this.terrainText, ColorRes.tabSelected, this.terrainLayout, DrawableRes.tabSelectedBackground);
                    setSelectedTab(this.satelliteIcon, AppUtils.getColorList().get(this.preferences.getInt("ColorPos", 0)).color, this.satelliteText, AppUtils.getColorList().get(this.preferences.getInt("ColorPos", 0)).color, this.satelliteLayout, DrawableRes.tabUnselectedBackground);
                    setSelectedTab(this.hybridIcon, AppUtils.getColorList().get(this.preferences.getInt("ColorPos", 0)).color, this.hybridText, AppUtils.getColorList().get(this.preferences.getInt("ColorPos", 0)).color, this.hybridLayout, DrawableRes.tabUnselectedBackground);
                    setSelectedTab(this.trafficIcon, AppUtils.getColorList().get(this.preferences.getInt("ColorPos", 0)).color, this.trafficText, AppUtils.getColorList().get(this.preferences.getInt("ColorPos", 0)).color, this.trafficLayout, DrawableRes.tabUnselectedBackground);
                }
            } else if (id == R.id.satellite_layout) {
                GoogleMap map = this.googleMap;
                if (map != null) {
                    // Same pattern as the terrain tab: set the type, highlight this tab and
                    // restyle the other three as unselected.
                    map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                    setSelectedTab(this.satelliteIcon, ColorRes.tabSelected, this.satelliteText, ColorRes.tabSelected, this.satelliteLayout, DrawableRes.tabSelectedBackground);
                    setSelectedTab(this.hybridIcon, AppUtils.getColorList().get(this.preferences.getInt("ColorPos", 0)).color, this.hybridText, AppUtils.getColorList().get(this.preferences.getInt("ColorPos", 0)).color, this.hybridLayout, DrawableRes.tabUnselectedBackground);
                    setSelectedTab(this.terrainIcon, AppUtils.getColorList().get(this.preferences.getInt("ColorPos", 0)).color, this.terrainText, AppUtils.getColorList().get(this.preferences.getInt("ColorPos", 0)).color, this.terrainLayout, DrawableRes.tabUnselectedBackground);
                    setSelectedTab(this.trafficIcon, AppUtils.getColorList().get(this.preferences.getInt("ColorPos", 0)).color, this.trafficText, AppUtils.getColorList().get(this.preferences.getInt("ColorPos", 0)).color, this.trafficLayout, DrawableRes.tabUnselectedBackground);
                }
            } else if (id == R.id.hybrid_layout) {
                GoogleMap map = this.googleMap;
                if (map != null) {
                    // Hybrid is also the type that onMapReady and showFirstFix set, so this tab
                    // matches the initial state.
                    map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                    setSelectedTab(this.hybridIcon, ColorRes.tabSelected, this.hybridText, ColorRes.tabSelected, this.hybridLayout, DrawableRes.tabSelectedBackground);
                    setSelectedTab(this.satelliteIcon, AppUtils.getColorList().get(this.preferences.getInt("ColorPos", 0)).color, this.satelliteText, AppUtils.getColorList().get(this.preferences.getInt("ColorPos", 0)).color, this.satelliteLayout, DrawableRes.tabUnselectedBackground);
                    setSelectedTab(this.terrainIcon, AppUtils.getColorList().get(this.preferences.getInt("ColorPos", 0)).color, this.terrainText, AppUtils.getColorList().get(this.preferences.getInt("ColorPos", 0)).color, this.terrainLayout, DrawableRes.tabUnselectedBackground);
                    setSelectedTab(this.trafficIcon, AppUtils.getColorList().get(this.preferences.getInt("ColorPos", 0)).color, this.trafficText, AppUtils.getColorList().get(this.preferences.getInt("ColorPos", 0)).color, this.trafficLayout, DrawableRes.tabUnselectedBackground);
                }
            }
        } else if (!NetworkUtils.isNetworkAvailable(this)) {
            // Voice search shows its offline toast directly, while text search uses
            // AdManager.showToast.
            Toast.makeText(this, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
        } else {
            configureSoftInput();
            startVoiceSearch();
        }
    }

    // Colors a map type tab's icon and label and sets its background
    public final void setSelectedTab(ImageView imageView, int logoColorRes, TextView textView, int textColorRes, LinearLayout layout, int drawableRes) {
        // The two colour arguments are colour resource ids resolved through ContextCompat. SRC_IN
        // replaces the icon's colours with the tint but keeps its shape; the selected and
        // unselected styles differ only in the arguments passed.
        imageView.setColorFilter(ContextCompat.getColor(this, logoColorRes), PorterDuff.Mode.SRC_IN);
        textView.setTextColor(ContextCompat.getColor(this, textColorRes));
        layout.setBackgroundResource(drawableRes);
    }

    public final void startVoiceSearch() {
        try {
            // Checks that some activity can handle the speech intent before launching it, so a
            // device without a recognizer shows a toast instead of failing to launch.
            if (getPackageManager().queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0).size() != 0) {
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak Address");
                speechLauncher.launch(intent);
            } else {
                AdManager.INSTANCE.showToast(getString(R.string.speech));
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Ignores cancelled results and results with no data. It fills the search box but does not
     * geocode; the user still has to tap the search button.
     */
    private void handleSpeechResult(ActivityResult activityResult) {
        if (activityResult.getResultCode() != Activity.RESULT_OK) {
            return;
        }

        Intent data = activityResult.getData();
        if (data == null) return;

        try {
            List<String> results =
                    data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

            if (results != null && results.size() > 0) {
                // Recognizer results are ordered by confidence, so index 0 is the best guess.
                String finalResult = results.get(0);

                searchEditText.setText(finalResult);
                searchEditText.requestFocus();
                clearButton.setVisibility(View.VISIBLE);
                // Puts the cursor after the recognized text.
                searchEditText.setSelection(searchEditText.length());
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Views are looked up and themed first, then the location objects are created, and
        // checkGpsEnabled runs only after that because the settings check reads locationRequest.
        super.onCreate(bundle);
        setContentView(R.layout.activity_map);
        this.progressView = findViewById(R.id.progress_view);
        this.trafficLayout = (LinearLayout) findViewById(R.id.traffic_layout);
        this.trafficText = (TextView) findViewById(R.id.traffic_text);
        this.terrainText = (TextView) findViewById(R.id.terrain_text);
        this.satelliteText = (TextView) findViewById(R.id.satellite_text);
        this.hybridText = (TextView) findViewById(R.id.hybrid_text);
        this.satelliteLayout = (LinearLayout) findViewById(R.id.satellite_layout);
        this.terrainLayout = (LinearLayout) findViewById(R.id.terrain_layout);
        this.searchEditText = (EditText) findViewById(R.id.search_edit_text);
        this.voiceSearchButton = (ImageView) findViewById(R.id.voice_search_button);
        this.trafficIcon = (ImageView) findViewById(R.id.traffic_icon);
        this.terrainIcon = (ImageView) findViewById(R.id.terrain_icon);
        this.hybridIcon = (ImageView) findViewById(R.id.hybrid_icon);
        this.satelliteIcon = (ImageView) findViewById(R.id.satellite_icon);
        this.searchButton = (ImageView) findViewById(R.id.search_button);
        this.hybridLayout = (LinearLayout) findViewById(R.id.hybrid_layout);
        this.clearButton = (ImageView) findViewById(R.id.clear_button);

        try {
            this.toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        } catch (Exception unused) {
        }
        // The geocoder uses the default locale.
        this.geocoder = new Geocoder(this);
        this.preferences = new PreferenceStore(this);
        setSelectedTab(this.terrainIcon, AppUtils.getColorList().get(this.preferences.getInt("ColorPos", 0)).color, this.terrainText, AppUtils.getColorList().get(this.preferences.getInt("ColorPos", 0)).color, this.terrainLayout, DrawableRes.tabUnselectedBackground);
        // Assumes the toolbar was found; the try block above swallows only errors from setting up
        // the action bar.
        this.toolbar.setBackgroundColor(ContextCompat.getColor(this, AppUtils.getColorList().get(this.preferences.getInt("ColorPos", 0)).color));
        // The fastest interval of 500 ms lets updates arrive more often than the 1000 ms interval
        // when other clients ask for faster fixes.
        this.locationRequest = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).setFastestInterval(500L).setInterval(1000L);
        this.fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        if (supportMapFragment != null) {
            supportMapFragment.getMapAsync(this);
        }
        this.trafficLayout.setOnClickListener(this);
        this.clearButton.setColorFilter(ContextCompat.getColor(this, AppUtils.getColorList().get(this.preferences.getInt("ColorPos", 0)).color));
        this.clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LiveTrafficMapActivity_Game.this.clearSearch(view);
            }
        });
        ((GradientDrawable) this.hybridLayout.getBackground()).setColor(ContextCompat.getColor(this, AppUtils.getColorList().get(this.preferences.getInt("ColorPos", 0)).color));
        this.hybridLayout.setOnClickListener(this);
        this.satelliteLayout.setOnClickListener(this);
        this.terrainLayout.setOnClickListener(this);
        this.searchEditText.requestFocus();
        this.voiceSearchButton.setColorFilter(ContextCompat.getColor(this, AppUtils.getColorList().get(this.preferences.getInt("ColorPos", 0)).color));
        this.voiceSearchButton.setOnClickListener(this);
        this.searchButton.setOnClickListener(this);
        // Runs in onCreate, before onStart, so the GPS dialog can appear over the screen as soon
        // as it first shows.
        checkGpsEnabled();
        this.searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // Keeps the clear button visible only while there is text, whether the text was
                // typed, set by voice or cleared.
                if (charSequence.length() > 0) {
                    LiveTrafficMapActivity_Game.this.clearButton.setVisibility(View.VISIBLE);
                } else {
                    LiveTrafficMapActivity_Game.this.clearButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Initial tab state: hybrid is highlighted to match the map type set in onMapReady, and
        // the other three tabs take the theme colour.
        setSelectedTab(this.hybridIcon, ColorRes.tabSelected, this.hybridText, ColorRes.tabSelected, this.hybridLayout, DrawableRes.tabSelectedBackground);
        setSelectedTab(this.satelliteIcon, AppUtils.getColorList().get(this.preferences.getInt("ColorPos", 0)).color, this.satelliteText, AppUtils.getColorList().get(this.preferences.getInt("ColorPos", 0)).color, this.satelliteLayout, DrawableRes.tabUnselectedBackground);
        setSelectedTab(this.terrainIcon, AppUtils.getColorList().get(this.preferences.getInt("ColorPos", 0)).color, this.terrainText, AppUtils.getColorList().get(this.preferences.getInt("ColorPos", 0)).color, this.terrainLayout, DrawableRes.tabUnselectedBackground);
        setSelectedTab(this.trafficIcon, AppUtils.getColorList().get(this.preferences.getInt("ColorPos", 0)).color, this.trafficText, AppUtils.getColorList().get(this.preferences.getInt("ColorPos", 0)).color, this.trafficLayout, DrawableRes.tabUnselectedBackground);
    }

    @Override
    public void onDestroy() {
        // Updates are also removed in onStop; this call covers teardown as well.
        stopLocationUpdates();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Every menu item is reported as handled, but only the home button does anything.
        if (menuItem.getItemId() == android.R.id.home) {
            goBack();
            return true;
        }
        return true;
    }

    @Override
    public void onPause() {
        // Location updates keep running while paused and stop only in onStop.
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On a normal start this runs right after the check in onStart, so the settings check runs
        // twice.
        checkLocationSettings();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts updates after onStop has removed them.
        checkLocationSettings();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopLocationUpdates();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // The type is set before any fix arrives; showFirstFix sets the same type again.
        googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        // Covers a fix that arrived before the map: the callback's showFirstFix call did nothing
        // then, so the fix is placed now.
        if (this.currentLocation != null && !this.cameraPositioned) {
            showFirstFix();
        }
    }

    public void requestLocationUpdates() {
        try {
            // Either a fine or a coarse location grant is enough. Without either, it returns with
            // no message and the map keeps its default camera.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // A null looper delivers callbacks on the calling thread's looper, which here is the
            // main thread, so the callback can touch the map.
            this.fusedLocationClient.requestLocationUpdates(this.locationRequest, this.locationCallback, null);
        } catch (SecurityException unused) {
        }
    }

    public void stopLocationUpdates() {
        // The guard covers a call made before onCreate assigns the client.
        if (this.fusedLocationClient == null || this.locationCallback == null) {
            return;
        }
        this.fusedLocationClient.removeLocationUpdates(this.locationCallback);
    }

    /**
     * Clears only the text box; any search marker stays on the map.
     */
    private void clearSearch(View view) {
        this.searchEditText.setText("");
        this.clearButton.setVisibility(View.GONE);
    }

    /**
     * An inner class, so it reads and writes the activity's fields. onPreExecute runs on the main
     * thread, geocode on a worker thread, and showResults back on the main thread.
     */
    public class GeocodeTask extends AsyncTask<Void, Void, Void> {
        public GeocodeTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            LiveTrafficMapActivity_Game.this.progressView.setVisibility(View.VISIBLE);
        }

        /**
         * Asks the geocoder for at most one match. A failed lookup is only printed and leaves
         * addresses null; for empty input, the toast is followed by "Address not found" from
         * showResults, because addresses is also null then.
         */
        public Void geocode(Void... voidArr) {
            try {
                // A failed or skipped lookup leaves no address, not the previous search's.
                LiveTrafficMapActivity_Game.this.addresses = null;
                String query = LiveTrafficMapActivity_Game.this.searchEditText.getText().toString().trim();
                // Whitespace-only input counts as empty and skips the lookup.
                if (!query.equals("")) {
                    try {
                        LiveTrafficMapActivity_Game.this.addresses = LiveTrafficMapActivity_Game.this.geocoder.getFromLocationName(query, 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // This runs on the worker thread, so the toast is posted to the main thread.
                    runOnUiThread(() -> AdManager.INSTANCE.showToast(getString(R.string.please_enter_address)));
                }
            } catch (Exception unused) {
            }
            return null;
        }

        public void showResults(Void result) {
            try {
                // The progress view is hidden before anything else, so it goes away on every
                // outcome.
                LiveTrafficMapActivity_Game.this.progressView.setVisibility(View.GONE);
                if (LiveTrafficMapActivity_Game.this.addresses != null && LiveTrafficMapActivity_Game.this.addresses.size() > 0) {
                    Address address = LiveTrafficMapActivity_Game.this.addresses.get(0);
                    // With no map yet, a found address is dropped and no toast is shown.
                    if (address != null && LiveTrafficMapActivity_Game.this.googleMap != null) {
                        LiveTrafficMapActivity_Game.this.googleMap.clear();
                        LatLng latLng = new LatLng(address.getLatitude(), address.getLongitude());
                        LiveTrafficMapActivity_Game.this.googleMap.addMarker(new MarkerOptions().position(latLng).title("Marker"));
                        LiveTrafficMapActivity_Game.this.googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                        // The second move replaces the first and applies the same zoom, bearing
                        // and tilt as showFirstFix. cameraPositioned is not set here, so if no fix
                        // has been placed yet, the first fix later clears this marker and moves
                        // the camera to the device.
                        LiveTrafficMapActivity_Game.this.googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(latLng).zoom(17.0f).bearing(90.0f).tilt(90.0f).build()));
                    }
                } else {
                    Toast.makeText(LiveTrafficMapActivity_Game.this, "Address not found", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception unused) {
            }
        }

        @Override
        public Void doInBackground(Void... voidArr) {
            // Only delegates, so geocode keeps the worker thread logic.
            return geocode(voidArr);
        }

        @Override
        public void onPostExecute(Void result) {
            // Only delegates to showResults, which runs on the main thread.
            showResults(result);
        }
    }
}

/*
 * Opens Street View in the Google Maps app for a typed or spoken place, and shows a 3-column grid
 * of preset places that filters as the user types. onCreate sets things up in order: the toolbar,
 * a native ad, the Geocoder, the theme colour, the grid, and then the search field with its clear,
 * search and voice buttons. A search geocodes the text on a background thread, takes the first
 * match and sends a google.streetview intent limited to the Maps package. Voice input starts the
 * system recognizer and writes its top result into the search field, whose text watcher then
 * filters the grid again.
 */
package com.dratara.navigation.map.route.finder.app.game_activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;

import app.adapter.StreetViewAdapter;
import app.ads.AdSize;
import app.ads.NativeAdActivity;
import ads.AdManager;
import app.R;
import model.StreetViewPlace;
import network.NetworkUtils;
import app.util.PreferenceStore;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class StreetViewActivity_Game extends NativeAdActivity {

    public EditText searchField;
    public ImageView searchButton, clearButton, voiceButton;
    /**
     * Created and filled in setupRecyclerView, handed to placesAdapter, and read by position in
     * the grid's span lookup.
     */
    public List<StreetViewPlace> places;
    public StreetViewAdapter placesAdapter;
    /**
     * Created in onCreate before any search can start, and used only on the background thread in
     * searchAddress.
     */
    public Geocoder geocoder;
    public Toolbar toolbar;
    public PreferenceStore prefs;

    /**
     * Checks connectivity first and then that the trimmed text is not empty. Each failure ends in
     * a toast, and only when both checks pass does the lookup start.
     */
    private void searchAddress(View view) {
        String userAddress = searchField.getText().toString().trim();
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (!userAddress.equals("")) {
                // The lookup waits on the network, so it runs off the main thread and its result
                // is shown back on the main thread.
                new Thread(() -> {
                    List<Address> found = null;
                    try {
                        // Asks for at most one match. An IOException or any other failure is
                        // printed and leaves found null, which the UI step treats as "Address not
                        // found".
                        found = geocoder.getFromLocationName(userAddress, 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // found is reassigned inside the try block, so it is copied into an
                    // effectively final variable that the UI lambda can capture.
                    List<Address> addresses = found;
                    runOnUiThread(() -> {
                        if (addresses != null && addresses.size() > 0) {
                            Address address = addresses.get(0);
                            if (address != null) {
                                LatLng latLng = new LatLng(address.getLatitude(), address.getLongitude());
                                // The match's coordinates go into the cbll parameter, followed by
                                // fixed cbp values. For example, a match at 37.80213, -122.418562
                                // gives "google.streetview:cbll=37.80213,-122.418562&cbp=...".
                                Intent streetViewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("google.streetview:cbll=" + latLng.latitude + "," + latLng.longitude + "&cbp=0,30,0,0,-15"));
                                streetViewIntent.setPackage("com.google.android.apps.maps");
                                // Because the intent is limited to one package, resolveActivity
                                // returns null when that app cannot handle it, and the code shows
                                // a toast instead of starting an activity nothing would receive.
                                if (streetViewIntent.resolveActivity(getPackageManager()) != null) {
                                    startActivity(streetViewIntent);
                                } else {
                                    Toast.makeText(this, "Street View is Not Available...", Toast.LENGTH_LONG).show();
                                }
                            }
                        } else {
                            Toast.makeText(this, "Address not found", Toast.LENGTH_SHORT).show();
                        }
                    });
                }).start();
            } else {
                Toast.makeText(this, "Not available place name", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "Check Your Internet Connection and Try Again", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called by the toolbar's home item and simply closes this screen.
     */
    @Override
    public void goBack() {
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Appends the presets in display order, each with a localized name, a "latitude,longitude"
     * string and a drawable. It adds without clearing, so places must already exist, and a second
     * call would add every entry again.
     */
    public final void populatePlaces() {
        places.add(new StreetViewPlace(getString(R.string.str_aruba), "12.3694569,-69.1540003", R.drawable.flag_aruba));
        places.add(new StreetViewPlace(getString(R.string.str_arizona), "36.3884652,-111.8493956", R.drawable.flag_arizona));
        places.add(new StreetViewPlace(getString(R.string.str_mexico_city), "19.402301,-99.1547036", R.drawable.flag_mexico_city));
        places.add(new StreetViewPlace(getString(R.string.str_himachal_pradesh), "30.9912402,77.115785", R.drawable.flag_himachal_pradesh));

        places.add(new StreetViewPlace(getString(R.string.str_furlong_wales), "-41.655811,145.963591", R.drawable.flag_furlong_wales));
        places.add(new StreetViewPlace(getString(R.string.str_southland_region), "-42.1096455,146.1637572", R.drawable.flag_southland_region));
        places.add(new StreetViewPlace(getString(R.string.str_newzealand), "-46.766611,167.6067142", R.drawable.flag_newzealand));
        places.add(new StreetViewPlace(getString(R.string.str_sandfly_bay), "-46.767029,167.606678", R.drawable.flag_sandfly_bay));
        places.add(new StreetViewPlace(getString(R.string.str_milford_sound), "-45.755383,166.508205", R.drawable.flag_milford_sound));
        places.add(new StreetViewPlace(getString(R.string.str_gunung_leuser), "2.5367154,99.0082084", R.drawable.flag_gunung_leuser));
        places.add(new StreetViewPlace(getString(R.string.str_gunung_sibayak), "2.7976036,98.7885746", R.drawable.flag_gunung_sibayak));
        places.add(new StreetViewPlace(getString(R.string.str_otago), "-46.772742,167.618644", R.drawable.flag_otago));

        places.add(new StreetViewPlace(getString(R.string.str_lithuania), "54.900352,23.91087", R.drawable.flag_lithuania));
        places.add(new StreetViewPlace(getString(R.string.str_vilnius), "54.900245,23.911228", R.drawable.flag_vilnius));
        places.add(new StreetViewPlace(getString(R.string.str_western_australia), "-34.695731,117.91997", R.drawable.flag_western_australia));
        places.add(new StreetViewPlace(getString(R.string.str_perth), "-31.546505,115.682988", R.drawable.flag_perth));
        places.add(new StreetViewPlace(getString(R.string.str_sanfrancisco), "37.80213,-122.418562", R.drawable.flag_sanfrancisco));

        places.add(new StreetViewPlace(getString(R.string.str_singapura), "1.300957,103.839988", R.drawable.flag_singapura));
        places.add(new StreetViewPlace(getString(R.string.str_india), "-6.215382,106.805677", R.drawable.flag_india));
        places.add(new StreetViewPlace(getString(R.string.str_indonesia), "-6.215205,106.807803", R.drawable.flag_indonesia));
        places.add(new StreetViewPlace(getString(R.string.str_jeju), "33.2335548,126.5982513", R.drawable.flag_jeju));

        places.add(new StreetViewPlace(getString(R.string.str_wide_view), "33.246479,126.554762", R.drawable.flag_wide_view));
        places.add(new StreetViewPlace(getString(R.string.str_costa_rica), "5.547823,-87.042432", R.drawable.flag_costa_rica));
        places.add(new StreetViewPlace(getString(R.string.str_parque_nasional), "9.960911,-84.126753", R.drawable.flag_parque_nasional));

        places.add(new StreetViewPlace(getString(R.string.str_bangkok_thailand), "-10.514544,105.622572", R.drawable.flag_bangkok_thailand));
        places.add(new StreetViewPlace(getString(R.string.str_jakarta), "-10.549466,105.638712", R.drawable.flag_jakarta));
        places.add(new StreetViewPlace(getString(R.string.str_damascus), "34.006416,36.204494", R.drawable.flag_damascus));

        places.add(new StreetViewPlace(getString(R.string.str_orlando), "28.371349,-81.5478", R.drawable.flag_orlando));
        places.add(new StreetViewPlace(getString(R.string.str_neva_delta), "59.9524801,30.3147984", R.drawable.flag_neva_delta));
        places.add(new StreetViewPlace(getString(R.string.str_hokitika), "-43.5047458,170.0915831", R.drawable.flag_hokitika));
    }

    /**
     * places is created and passed to the adapter before populatePlaces fills it, and the adapter
     * and grid manager are attached to the view only after the span lookup is set.
     */
    public final void setupRecyclerView() {
        RecyclerView placesRecycler = findViewById(R.id.placesRecycler);
        places = new ArrayList<>();
        placesAdapter = new StreetViewAdapter(places, this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        populatePlaces();
        // getSpanSize looks items up in places by adapter position, so places has to keep the same
        // items in the same order as the grid shows. The 3 returned for marked rows equals the
        // span count set above, while every other entry takes one column, so three sit side by
        // side.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Entries marked with "100" values take the full row
                if (places.get(position).name.equals("100") && places.get(position).location.equals("100") && places.get(position).imageRes == 100)
                    return 3;
                else
                    return 1;
            }
        });

        placesRecycler.setLayoutManager(gridLayoutManager);
        placesRecycler.setAdapter(placesAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those calls find nothing.
        setContentView(R.layout.activity_street_view);
        try {
            toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        } catch (Exception e) {
        }

        loadNativeAd();
        geocoder = new Geocoder(this);
        prefs = new PreferenceStore(this);
        // prefs must be created on the line above, because the theme colour index is read from it
        // here.
        toolbar.setBackgroundColor(ContextCompat.getColor(this, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).colorRes));
        // The grid is built before the text watcher is attached, so the first keystroke already
        // finds placesAdapter.
        setupRecyclerView();
        searchField = findViewById(R.id.searchField);
        searchField.requestFocus();
        clearButton = findViewById(R.id.clearButton);
        clearButton.setColorFilter(ContextCompat.getColor(this, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).colorRes));
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text also fires onTextChanged, which hides the button too and
                // resets the grid filter to the empty string.
                searchField.setText("");
                clearButton.setVisibility(View.GONE);
            }
        });
        searchButton = findViewById(R.id.searchButton);
        voiceButton = findViewById(R.id.voiceButton);
        voiceButton.setColorFilter(ContextCompat.getColor(this, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).colorRes));
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is shown only while the field holds any text, including spaces,
                // since this length is not trimmed.
                if (s.length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }
                try {
                    String searchString = searchField.getText().toString().trim();
                    if (placesAdapter != null) {
                        // The grid is filtered with the trimmed text on every change, and any
                        // exception from filtering is ignored so that typing goes on.
                        placesAdapter.getFilter().filter(searchString);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        searchButton.setOnClickListener(this::searchAddress);
        voiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean status = NetworkUtils.isNetworkAvailable(StreetViewActivity_Game.this);
                // Voice search is offered only when the network check passes; otherwise a toast
                // asks the user to check the connection.
                if (status) {
                    startVoiceRecognition();
                } else {
                    Toast.makeText(StreetViewActivity_Game.this, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            goBack();
        }
        // Returns true for every item, so every menu event is treated as handled here, even though
        // only home does anything.
        return true;
    }

    public final void loadNativeAd() {
        // Loads the ad into native_ad_container, passing the key name and the enabled flag taken
        // from AdManager.
        loadAd("STREET_NATIVE_KEY", AdManager.INSTANCE.getStreetNativeEnabled(), findViewById(R.id.native_ad_container), false, AdSize.SMALL_BOTTOM_CTA, "Street");
    }

    public final void startVoiceRecognition() {
        try {
            PackageManager pm = getPackageManager();
            // Checks that some installed activity handles speech recognition before launching. If
            // none does, a toast is shown instead of startActivityForResult throwing.
            List<ResolveInfo> activities = pm.queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
            if (activities.size() != 0) {
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak Address");
                // Request code 0 is the value onActivityResult checks before it reads the spoken
                // text.
                startActivityForResult(intent, 0);
            } else {
                AdManager.INSTANCE.showToast(getString(R.string.str_no_voice_out));
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled recognition and results without data are ignored.
        if (resultCode == RESULT_OK && null != data) {
            if (requestCode == 0) {
                try {
                    ArrayList<String> thingsYouSaid = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    if (thingsYouSaid != null && thingsYouSaid.size() > 0) {
                        // The recognizer lists its best guess first, so only that entry is used.
                        String address = thingsYouSaid.get(0);
                        // Setting the text fires the text watcher, which filters the grid by the
                        // spoken words, and the cursor is then moved to the end of the text.
                        searchField.setText(address);
                        searchField.requestFocus();
                        clearButton.setVisibility(View.VISIBLE);
                        searchField.setSelection(searchField.length());
                    }
                } catch (Exception e) {
                }
            }
        }
    }
}

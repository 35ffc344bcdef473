/*
 * Shows a three-column grid of place categories that the user can narrow by typing, beside a
 * native ad, and sends free-text searches to an external map app. onCreate tints the toolbar and
 * icons from a color list indexed by the saved "ColorPos" preference, fills the grid through
 * setupRecyclerView and loadPlaceTypes, then wires the search field and its three buttons. Every
 * text change, whether typed, cleared or set from voice, toggles the clear button and passes the
 * trimmed text to the adapter's filter. Voice input launches a speech recognizer with request code
 * 0, and onActivityResult writes its first result back into the search field, which then filters
 * the grid like typed text.
 */
package com.dratara.navigation.map.route.finder.app.game_activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.PlaceListAdapter;
import app.ads.AdSize;
import app.R;
import app.ads.NativeAdActivity;
import model.Place;
import network.NetworkUtils;
import app.util.PreferenceStore;
import ads.AdManager;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Inherits loadAd and goBack from its supertype; goBack is overridden below to only close the
 * screen.
 */
public class NearByPlacesActivity_Game extends NativeAdActivity {

    public Toolbar toolbar;
    public EditText searchInput;
    public ImageView mapButton, voiceButton, clearButton;
    /**
     * Built in setupRecyclerView from placeList, which loadPlaceTypes fills after the adapter is
     * constructed; stays null until then, so the text listener checks it before filtering.
     */
    public PlaceListAdapter adapter;
    public List<Place> placeList;
    public PreferenceStore prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_places);
        // Any exception from the toolbar lookup or action bar setup is swallowed, so the up arrow
        // is then left unset.
        try {
            toolbar = findViewById(R.id.toolbar);

            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        } catch (Exception ignore) {
        }

        prefs = new PreferenceStore(this);
        // The saved ColorPos picks an entry of AppUtils.getColorList(), with 0 when nothing is
        // saved; the same lookup tints the clear and voice icons below, so all three share one
        // theme color.
        toolbar.setBackgroundColor(ContextCompat.getColor(this, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).colorRes));


        setupNativeAd();
        // Must run before the text listener is attached, because that listener filters through the
        // adapter this call creates.
        setupRecyclerView();
        searchInput = findViewById(R.id.searchInput);
        // Focus starts in the search field so the user can type at once.
        searchInput.requestFocus();


        mapButton = findViewById(R.id.mapButton);
        voiceButton = findViewById(R.id.voiceButton);
        clearButton = findViewById(R.id.clruSearchBtn);
        clearButton.setColorFilter(ContextCompat.getColor(this, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).colorRes));
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the field also fires onTextChanged, which filters the grid with an
                // empty query.
                getSearchInput(NearByPlacesActivity_Game.this).setText("");
                clearButton.setVisibility(View.GONE);
            }
        });

        voiceButton.setColorFilter(ContextCompat.getColor(this, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).colorRes));

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Visibility follows the raw text length, so a field holding only spaces still
                // shows the clear button even though the trimmed query sent to the filter is
                // empty.
                if (s.length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }
                // Any exception from reading the text or filtering is swallowed so a keystroke
                // never crashes the screen; the adapter's Filter publishes its results
                // asynchronously, so the grid may update just after the keystroke.
                try {
                    String query = getSearchInput(NearByPlacesActivity_Game.this).getText().toString().trim();
                    if (getAdapter(NearByPlacesActivity_Game.this) != null) {
                        getAdapter(NearByPlacesActivity_Game.this).getFilter().filter(query);
                    }
                } catch (Exception ignore) {
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes input of only spaces count as empty, which shows the enter_place
                // toast instead of opening the map.
                String query = searchInput.getText().toString().trim();
                if (!TextUtils.isEmpty(query)) {
                    // A geo URI with 0,0 coordinates and a q parameter asks the map app to search
                    // for the query text. The query is appended as typed, trimmed and encoded.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(query)));
                    // Pinning the package to the Google Maps app means the intent resolves only
                    // when that app is installed; when resolveActivity returns null the click does
                    // nothing and no message is shown.
                    intent.setPackage("com.google.android.apps.maps");
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                } else {
                    AdManager.INSTANCE.showToast(getString(R.string.enter_place));
                }
            }
        });
        voiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Voice search is started only with a network connection; otherwise a fixed
                // English toast is shown.
                if (NetworkUtils.isNetworkAvailable(NearByPlacesActivity_Game.this))
                    launchVoiceSearch(NearByPlacesActivity_Game.this);
                else
                    Toast.makeText(NearByPlacesActivity_Game.this, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Static accessor returning the given activity's clearButton field as it is at the moment of
     * the call, which is null before onCreate assigns it.
     */
    public static ImageView getClearButton(NearByPlacesActivity_Game nearByPlacesActivity) {
        return nearByPlacesActivity.clearButton;
    }

    /**
     * Used by the anonymous listeners in onCreate to reach this activity's search field.
     */
    public static EditText getSearchInput(NearByPlacesActivity_Game nearByPlacesActivity) {
        return nearByPlacesActivity.searchInput;
    }

    public static PlaceListAdapter getAdapter(NearByPlacesActivity_Game nearByPlacesActivity) {
        return nearByPlacesActivity.adapter;
    }

    /**
     * Appends each category to placeList in display order; with three columns, Airport (third)
     * ends the first row and Atm starts the second. Each Place gets an icon, a label from string
     * resources that follows the device locale, and a fixed English string that does not.
     * placeList must already exist, so this runs only after setupRecyclerView creates it, and a
     * second call would append every entry again.
     */
    public final void loadPlaceTypes() {
        placeList.add(new Place(R.drawable.ic_amusement_park, getString(R.string.amusement_park), "Amusement Park"));
        placeList.add(new Place(R.drawable.ic_accountant, getString(R.string.accoutant), "Accountant"));
        placeList.add(new Place(R.drawable.ic_airport, getString(R.string.airport), "Airport"));
        placeList.add(new Place(R.drawable.ic_atm, getString(R.string.atm), "Atm"));
        placeList.add(new Place(R.drawable.ic_bank, getString(R.string.bank), "Bank"));
        placeList.add(new Place(R.drawable.ic_art_gallery, getString(R.string.art_gallery), "Art Gallery"));
        placeList.add(new Place(R.drawable.ic_beauty_salon, getString(R.string.beauty_salon), "Beauty Salon"));
        placeList.add(new Place(R.drawable.ic_bicycle, getString(R.string.bicycle), "Bicycle"));
        placeList.add(new Place(R.drawable.ic_bakery, getString(R.string.bakery), "Bakery"));
        placeList.add(new Place(R.drawable.ic_bowling_alley, getString(R.string.bowling_alley), "Bowling Alley"));
        placeList.add(new Place(R.drawable.ic_bus_station, getString(R.string.bus_station), "Bus Station"));
        placeList.add(new Place(R.drawable.ic_book_store, getString(R.string.book_store), "Book Store"));
        placeList.add(new Place(R.drawable.ic_car_dealer, getString(R.string.car_dealer), "Car Dealer"));
        placeList.add(new Place(R.drawable.ic_car_rental, getString(R.string.car_rental), "Car Rental"));
        placeList.add(new Place(R.drawable.ic_cafe, getString(R.string.cafe), "Cafe"));
        placeList.add(new Place(R.drawable.ic_car_wash, getString(R.string.car_wash), "Car Wash"));
        placeList.add(new Place(R.drawable.ic_aquarium, getString(R.string.aquarium), "Aquarium"));
        placeList.add(new Place(R.drawable.ic_doctor, getString(R.string.doctor), "Doctor"));
        placeList.add(new Place(R.drawable.ic_dentist, getString(R.string.dentist), "Dentist"));
        placeList.add(new Place(R.drawable.ic_embassy, getString(R.string.embassy), "Embassy"));

        placeList.add(new Place(R.drawable.ic_lodging, getString(R.string.lodging), "Lodging"));
        placeList.add(new Place(R.drawable.ic_electrician, getString(R.string.electrician), "Electrician"));
        placeList.add(new Place(R.drawable.ic_gym, getString(R.string.gym), "Gym"));
        placeList.add(new Place(R.drawable.ic_car_repair, getString(R.string.car_repair), "Car Repair"));


        placeList.add(new Place(R.drawable.ic_fire_station, getString(R.string.fire_station), "Fire Station"));
        placeList.add(new Place(R.drawable.ic_hotel, getString(R.string.hotel), "Hotel"));
        placeList.add(new Place(R.drawable.ic_city_hall, getString(R.string.city_hall), "CityHall"));
        placeList.add(new Place(R.drawable.ic_mosque, getString(R.string.mosque), "Mosque"));

        placeList.add(new Place(R.drawable.ic_church, getString(R.string.church), "Church"));
        placeList.add(new Place(R.drawable.ic_court_house, getString(R.string.court), "Court House"));
        placeList.add(new Place(R.drawable.ic_cemetery, getString(R.string.cemetry), "Cemetery"));
        placeList.add(new Place(R.drawable.ic_convenience_store, getString(R.string.convienience), "Convenience Store"));

        placeList.add(new Place(R.drawable.ic_library, getString(R.string.library), "Library"));
        placeList.add(new Place(R.drawable.ic_taxi_stand, getString(R.string.taxi_station), "Taxi Stand"));


        placeList.add(new Place(R.drawable.ic_department_store, getString(R.string.department_store), "Department Store"));
        placeList.add(new Place(R.drawable.ic_finance, getString(R.string.finance), "Finance"));
        placeList.add(new Place(R.drawable.ic_clothing_store, getString(R.string.clothing_store), "ClothingStore"));
        placeList.add(new Place(R.drawable.ic_florist, getString(R.string.florist), "Florist"));

        placeList.add(new Place(R.drawable.ic_food, getString(R.string.food), "Food"));
        placeList.add(new Place(R.drawable.ic_laundry, getString(R.string.laundry), "Washing Machine"));
        placeList.add(new Place(R.drawable.ic_furniture_store, getString(R.string.funriture_store), "Furniture Store"));
        placeList.add(new Place(R.drawable.ic_gas_station, getString(R.string.gas_station), "Gas Station"));
        placeList.add(new Place(R.drawable.ic_super_market, getString(R.string.super_market), "Super Market"));
        placeList.add(new Place(R.drawable.ic_travel_agency, getString(R.string.travel_agency), "Travel Agency"));
        placeList.add(new Place(R.drawable.ic_university, getString(R.string.university), "University"));


        placeList.add(new Place(R.drawable.ic_electronics_store, getString(R.string.electronics_store), "Electronics Store"));
        placeList.add(new Place(R.drawable.ic_locksmith, getString(R.string.locksmith), "Locksmith"));
        placeList.add(new Place(R.drawable.ic_insurance_agency, getString(R.string.insurence_agency), "Insurance Agency"));
        placeList.add(new Place(R.drawable.ic_transit_station, getString(R.string.transit_station), "Transit Station"));


        placeList.add(new Place(R.drawable.ic_meal_delivery, getString(R.string.meal_delivery), "Meal Delivery"));
        placeList.add(new Place(R.drawable.ic_meal_takeaway, getString(R.string.meal_takeway), "Meal Takeaway"));
        placeList.add(new Place(R.drawable.ic_funeral_home, getString(R.string.funeral_home), "Funeral Home"));


        placeList.add(new Place(R.drawable.ic_store, getString(R.string.store), "Store"));
        placeList.add(new Place(R.drawable.ic_subway_station, getString(R.string.subway_station), "Subway Station"));
        placeList.add(new Place(R.drawable.ic_synagogue, getString(R.string.synagogue), "Synagogue"));
        placeList.add(new Place(R.drawable.ic_temple, getString(R.string.temple), "Temple"));
        placeList.add(new Place(R.drawable.ic_grocery, getString(R.string.grocery), "Grocery"));
        placeList.add(new Place(R.drawable.ic_moving_company, getString(R.string.moving_co), "Moving Company"));

        placeList.add(new Place(R.drawable.ic_school, getString(R.string.school), "School"));
        placeList.add(new Place(R.drawable.ic_hardware_store, getString(R.string.hardware), "Hardware Store"));
        placeList.add(new Place(R.drawable.ic_health, getString(R.string.health), "Health"));
        placeList.add(new Place(R.drawable.ic_hair_care, getString(R.string.hair_care), "Hair Care"));
        placeList.add(new Place(R.drawable.ic_hospital, getString(R.string.hospital), "Hospital"));
        placeList.add(new Place(R.drawable.ic_zoo, getString(R.string.zoo), "Zoo"));

        placeList.add(new Place(R.drawable.ic_hindu_temple, getString(R.string.hindu_temple), "Hindu Temple"));
        placeList.add(new Place(R.drawable.ic_jewelry, getString(R.string.jewelary), "Jewelry"));
        placeList.add(new Place(R.drawable.ic_lawyer, getString(R.string.lawyer), "Lawyer"));

        placeList.add(new Place(R.drawable.ic_local_government, getString(R.string.local_goverment), "Gove Office"));
        placeList.add(new Place(R.drawable.ic_market, getString(R.string.market), "Market"));
        placeList.add(new Place(R.drawable.ic_museum, getString(R.string.museum), "Museum"));


        placeList.add(new Place(R.drawable.ic_storage, getString(R.string.storage), "Storage"));
        placeList.add(new Place(R.drawable.ic_veterinary_care, getString(R.string.vetenary), "Veterinary Care"));
    }

    public final void setupRecyclerView() {
        RecyclerView recyclerView = findViewById(R.id.rvPlaces);
        // Created as an ArrayList, which keeps the cast in the adapter constructor below from
        // failing.
        placeList = new ArrayList<>();
        adapter = new PlaceListAdapter((ArrayList<Place>) placeList, this);
        // Three columns, vertical scrolling, not reversed.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        // Every place takes a single column of the grid
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        // Fills placeList after the adapter is constructed and before the adapter is attached to
        // the view.
        loadPlaceTypes();
        recyclerView.setAdapter(adapter);
    }

    public final void setupNativeAd() {
        // Passes the key name NEAR_NATIVE_KEY, the enabled flag from AdManager and the
        // native_holder view to the inherited loadAd, together with the SMALL_BOTTOM_CTA size and
        // the "Near_By" label.
        loadAd("NEAR_NATIVE_KEY", AdManager.INSTANCE.getNearNativeEnabled(), findViewById(R.id.native_holder), false, AdSize.SMALL_BOTTOM_CTA, "Near_By");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void goBack() {
        // Only closes this screen; the toolbar's up arrow reaches here through
        // onOptionsItemSelected.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id is the toolbar's up arrow enabled in onCreate.
        if (item.getItemId() == android.R.id.home)
            goBack();
        // Returns true for every item, including ones other than home, so no selection is passed
        // on to other handlers.
        return true;
    }

    /**
     * Asks the package manager whether any activity answers ACTION_RECOGNIZE_SPEECH before
     * launching, so a device without a recognizer gets the voice_sr_not_support toast rather than
     * a failed launch; any other exception while launching is swallowed.
     */
    public final void startVoiceSearch() {
        try {
            PackageManager pm = getPackageManager();
            List<ResolveInfo> activities = pm.queryIntentActivities(
                    new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
            if (activities.size() != 0) {
                Intent voice = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                // Free-form recognition with a fixed English prompt shown by the recognizer.
                voice.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                voice.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak Address");
                // Request code 0 is handled in onActivityResult
                startActivityForResult(voice, 0);
            } else {
                AdManager.INSTANCE.showToast(getString(R.string.voice_sr_not_support));
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed recognitions, and results without data,
        // are ignored.
        if ((resultCode == RESULT_OK) && (data != null)) {
            switch (requestCode) {
                // Only code 0, the one startVoiceSearch uses, is acted on; other codes pass
                // through the switch untouched.
                case 0:
                    try {
                        ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                        // A null or empty result list leaves the search field as it was.
                        if (results != null && results.size() > 0) {
                            // The recognizer generally orders alternatives by descending
                            // confidence, so the first is taken and the rest are dropped.
                            String strSearch = results.get(0);
                            // Setting the text fires the TextWatcher, so the grid is filtered by
                            // the spoken phrase as if it had been typed.
                            searchInput.setText(strSearch);
                            searchInput.requestFocus();
                            clearButton.setVisibility(View.VISIBLE);
                            // Puts the cursor after the last character so further typing extends
                            // the spoken text.
                            searchInput.setSelection(searchInput.length());
                        }
                    } catch (Exception ignore) {
                    }
                    break;
            }
        }
    }

    /**
     * Static entry point used by the voice button's listener; it only forwards to startVoiceSearch
     * on the given activity.
     */
    public static void launchVoiceSearch(NearByPlacesActivity_Game nearByPlacesActivity) {
        nearByPlacesActivity.startVoiceSearch();
    }


}

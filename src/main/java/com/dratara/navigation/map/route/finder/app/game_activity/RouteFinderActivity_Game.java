/*
 * Collects a start place and an end place, typed or spoken, and turns both into coordinates with
 * the platform Geocoder on a background task. It then stores the pair in the route history and
 * opens the maps app with a driving-directions link. onCreate wires every button to onClick, which
 * checks both fields and network availability before starting RouteGeocodeTask. The voice buttons
 * launch a speech recognizer whose result comes back through onActivityResult, with request code 0
 * for the source and 1 for the destination. doInBackground fills the shared sourceAddresses and
 * destAddresses fields, and onPostExecute reads them afterwards on the UI thread. The theme colour
 * saved in preferences tints the toolbar, icons, buttons and result card border.
 */
package com.dratara.navigation.map.route.finder.app.game_activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.GradientDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.maps.model.LatLng;
import ads.AdManager;
import com.dratara.navigation.map.route.finder.app.R;
import com.dratara.navigation.map.route.finder.app.history.RouteHistoryActivity;

import app.ads.AdSize;

import app.ads.NativeAdActivity;

import app.history.HistoryDatabase;

import app.weather.KeyboardVisibilityDetector;

import model.LocationViewModel;

import network.NetworkUtils;

import app.util.PreferenceStore;


import app.util.DateFormatter;
import app.util.AppUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Extends NativeAdActivity, which provides the goBack hook overridden below; loadNativeAd calls
 * loadAd without a qualifier.
 */
public class RouteFinderActivity_Game extends NativeAdActivity implements View.OnClickListener {

    ImageView clearDestButton;
   private EditText destEdit;
    LinearLayout keyboardLayout;
    Geocoder geocoder;
    private ImageView clearSourceButton;
    TextView searchButton;
    private EditText sourceEdit;
    /**
     * Written by RouteGeocodeTask.doInBackground and read in onPostExecute; each holds at most one
     * Address because every lookup asks for a single match.
     */
    List<Address> sourceAddresses = null;
    List<Address> destAddresses = null;
    ImageView historyButton;
    HistoryDatabase historyStore;
    /**
     * onActivityResult resets the matching field to null whenever a spoken phrase replaces the
     * text in source or destination.
     */
    LatLng sourceLatLng, destLatLng;
    LinearLayout resultsLayout;
    ProgressBar progressBar;

    private Toolbar toolbar;
    PreferenceStore prefs;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_route_finder);
        // Only the toolbar setup is guarded here, but the toolbar is used again below outside the
        // try, so the layout must contain custom_toolbar.
        try {
            toolbar = (Toolbar) findViewById(R.id.custom_toolbar);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        } catch (Exception e) {

        }
        prefs= new PreferenceStore(this);
        loadNativeAd();

        // Each location update from the view model is passed to handleLocation, scoped to this
        // activity's lifecycle.
        LocationViewModel viewModel = new ViewModelProvider(this).get(LocationViewModel.class);
        viewModel.getLocation().observe(this, location -> handleLocation(location));

        // The theme colour is AppUtils.getColorList() at index "ColorPos" (default 0). Every tinted
        // view below repeats this same lookup.
        toolbar.setBackgroundColor(ContextCompat.getColor(this, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).color));

        // Fetched once here; onPostExecute checks it for null before saving a route.
        historyStore = HistoryDatabase.getInstance(this);
        // Built with the device default locale, which sets the language the Geocoder uses for
        // matching place names and for returned addresses.
        geocoder = new Geocoder(this, Locale.getDefault());
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        historyButton = (ImageView) findViewById(R.id.history);
        resultsLayout = (LinearLayout) findViewById(R.id.card_route);
        historyButton.setOnClickListener(this);
        clearDestButton = (ImageView) findViewById(R.id.clear_dest);
        keyboardLayout = (LinearLayout) findViewById(R.id.keyboard_layout);
        clearSourceButton = (ImageView) findViewById(R.id.clear_source);



        sourceEdit = (EditText) findViewById(R.id.source);
        // Focus starts in the source field, so typing begins with the starting place.
        sourceEdit.requestFocus();

        TextView icon = findViewById(R.id.location_icon);
        TextView icon2 = findViewById(R.id.location_icon2);

        // Index 0 of getCompoundDrawables is the left drawable, so both icons must have one set in
        // the layout, or setTint is called on null.
        icon.getCompoundDrawables()[0].setTint(ContextCompat.getColor(this, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).color));
        icon2.getCompoundDrawables()[0].setTint(ContextCompat.getColor(this, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).color));

        // Looks up the same card_route view already stored in resultsLayout; this local copy is
        // used only to tint its border.
        LinearLayout resultLayout = (LinearLayout) findViewById(R.id.card_route);

        progressBar.setVisibility(View.GONE);
        destEdit = (EditText) findViewById(R.id.dest);
        ImageView sourceVoiceButton = (ImageView) findViewById(R.id.source_mic);
        ImageView destVoiceButton = (ImageView) findViewById(R.id.dest_mic);
        searchButton = (TextView) findViewById(R.id.btnsearch);

        sourceVoiceButton.setColorFilter(ContextCompat.getColor(this, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).color));
        destVoiceButton.setColorFilter(ContextCompat.getColor(this, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).color));

        // The cast requires the card background to be a shape drawable; setStroke draws a 1-pixel
        // border in the theme colour.
        GradientDrawable shape = (GradientDrawable) resultLayout.getBackground();
        shape.setStroke(1, ContextCompat.getColor(this, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).color));

        sourceVoiceButton.setOnClickListener(this);
        destVoiceButton.setOnClickListener(this);
        clearSourceButton.setOnClickListener(this);
        clearDestButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);

        searchButton.setTextColor(ContextCompat.getColor(this, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).color));


        // Shows the clear button only while the field has text: typing "a" gives length 1 and
        // shows it, and deleting that character gives 0 and hides it.
        sourceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    clearSourceButton.setVisibility(View.VISIBLE);
                } else {
                    clearSourceButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
        clearDestButton.setColorFilter(ContextCompat.getColor(this, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).color));
        clearSourceButton.setColorFilter(ContextCompat.getColor(this, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).color));

        // Same rule for the destination field and its clear button.
        destEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    clearDestButton.setVisibility(View.VISIBLE);
                } else {
                    clearDestButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
        // Hides keyboard_layout while the soft keyboard is open and shows it again once the
        // keyboard closes, so that area does not compete with the keyboard for space.
        KeyboardVisibilityDetector.register(this, new KeyboardVisibilityDetector.KeyboardListener() {
            @Override
            public void onVisibilityChanged(boolean isKeyboardVisible) {
                if (isKeyboardVisible) {
                    keyboardLayout.setVisibility(View.GONE);
                } else {
                    keyboardLayout.setVisibility(View.VISIBLE);
                }
                Log.d("keyboard", "keyboard visible: " + isKeyboardVisible);
            }
        });
    }

    private static void handleLocation(Location location) {}

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Reports every menu item as handled; only the toolbar's home arrow acts, closing the screen
     * through goBack.
     */
    public boolean onOptionsItemSelected (MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            goBack();
        }
        return true;
    }

    @Override
    public void goBack() {
        finish();
    }

    /**
     * Checks first that some installed activity handles ACTION_RECOGNIZE_SPEECH, and shows the
     * speechdisable toast if none does. Request code 1 sends the result to the destination branch
     * of onActivityResult.
     */
    private void startDestVoiceInput() {
        try {
            PackageManager pm = getPackageManager();
            List<ResolveInfo> activities = pm.queryIntentActivities(new Intent(
                    RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
            if (activities.size() != 0) {
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Destination Location");
                startActivityForResult(intent, 1);
            } else {
                AdManager.INSTANCE.showToast(getString(R.string.speechdisable));
            }
        } catch (Exception e) {

        }
    }

    /**
     * Same flow as startDestVoiceInput, but with request code 0, so the spoken text fills the
     * source field.
     */
    private void startSourceVoiceInput() {
        try {
            PackageManager pm = getPackageManager();
            List<ResolveInfo> activities = pm.queryIntentActivities(new Intent(
                    RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
            if (activities.size() != 0) {
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Source Location");
                startActivityForResult(intent, 0);
            } else {
                AdManager.INSTANCE.showToast(getString(R.string.speechdisable));
            }
        } catch (Exception e) {

        }
    }

    /**
     * Dispatches on the clicked view's id. For search, the checks run in order: an empty source,
     * then an empty destination, then no network, and each one stops with a toast. Text is trimmed
     * before checking, so a source of "   " counts as empty.
     */
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.clear_dest) {
            destEdit.setText("");
            clearDestButton.setVisibility(View.GONE);
        } else if (i == R.id.clear_source) {
            sourceEdit.setText("");
            clearSourceButton.setVisibility(View.GONE);
        } else if (i == R.id.history) {
            Intent intent = new Intent(this, RouteHistoryActivity.class);
            startActivity(intent);
        } else if (i == R.id.source_mic) {
            startSourceVoiceInput();
            // Runs right after the recognizer is launched, so the keyboard stays hidden when the
            // window gets focus back.
            keepKeyboardHidden();
        } else if (i == R.id.dest_mic) {
            startDestVoiceInput();
            keepKeyboardHidden();
        } else if (i == R.id.btnsearch) {
            keepKeyboardHidden();
            if (TextUtils.isEmpty(sourceEdit.getText().toString().trim())) {
                try {
                    AdManager.INSTANCE.showToast(getString(R.string.source_empty));
                } catch (Exception e) {

                }
            } else if (TextUtils.isEmpty(destEdit.getText().toString().trim())) {
                try {
                    AdManager.INSTANCE.showToast(getString(R.string.dest_empty));
                } catch (Exception e) {

                }
            } else if (NetworkUtils.isNetworkAvailable(this)) {
                // The argument order matters: doInBackground reads address[0] as the source and
                // address[1] as the destination.
                new RouteGeocodeTask().execute(sourceEdit.getText().toString().trim(), destEdit.getText().toString().trim());
            } else {
                AdManager.INSTANCE.showToast(getString(R.string.no_network));
            }
        }
    }

    /**
     * Acts only on RESULT_OK with data present and takes the first entry of the recognizer's list.
     * setText also fires the TextWatcher, and setSelection moves the cursor to the end of the new
     * text.
     */
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && null != data) {
            try {
                if (requestCode == 0) {
                    ArrayList<String> sourceResults = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    if (sourceResults != null && sourceResults.size() > 0) {
                        String sourceText = sourceResults.get(0);
                        sourceLatLng = null;
                        sourceEdit.setText(sourceText);
                        sourceEdit.requestFocus();
                        sourceEdit.setSelection(sourceEdit.length());
                        clearSourceButton.setVisibility(View.VISIBLE);
                    }
                } else if (requestCode == 1) {
                    ArrayList<String> destResults = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    if (destResults != null && destResults.size() > 0) {
                        String destText = destResults.get(0);
                        destLatLng = null;
                        destEdit.setText(destText);
                        destEdit.requestFocus();
                        destEdit.setSelection(destEdit.length());
                        clearDestButton.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Sets the window's soft input mode to always hidden. Nothing in this class sets it back, so
     * the mode stays for the rest of the activity's life.
     */
    private void keepKeyboardHidden() {
        try {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } catch (Exception e) {

        }
    }

    /**
     * onPreExecute hides the search button while the lookup runs, so no second search can start
     * until onPostExecute shows it again.
     */
    private class RouteGeocodeTask extends AsyncTask<String, Void, Void> {
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            searchButton.setVisibility(View.GONE);
            resultsLayout.setVisibility(View.INVISIBLE);
        }

        /**
         * Each lookup asks for at most one match. Both lists are cleared first, so a failed
         * lookup (IOException, only logged) leaves its list null instead of the previous search's.
         */
        protected Void doInBackground(String... address) {
            sourceAddresses = null;
            destAddresses = null;
            try {
                sourceAddresses = geocoder.getFromLocationName(address[0], 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                destAddresses = geocoder.getFromLocationName(address[1], 1);
            } catch (IOException e2) {
                e2.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(Void result) {

            try {
                // The button and card are restored before the result checks, so they come back
                // even when the search ends with "Address not found".
                progressBar.setVisibility(View.GONE);
                searchButton.setVisibility(View.VISIBLE);
                resultsLayout.setVisibility(View.VISIBLE);
                // A failed lookup or a place with no match ends the search with a message.
                if (sourceAddresses == null || sourceAddresses.isEmpty() || destAddresses == null || destAddresses.isEmpty()) {
                    AdManager.INSTANCE.showToast("Address not found");
                    return;
                }
                // Stores the first-match coordinates, the trimmed field texts as the user typed
                // them, and a timestamp string from DateFormatter.
                if (historyStore != null) {
                    historyStore.saveRoute(sourceAddresses.get(0).getLatitude(), sourceAddresses.get(0).getLongitude(), destAddresses.get(0).getLatitude(), destAddresses.get(0).getLongitude(), sourceEdit.getText().toString().trim(), destEdit.getText().toString().trim(), DateFormatter.format("dd-MM-yyyy hh:mma"));
                }
                // Builds the link from the first match of each lookup. For example, a source at
                // 12.5,77.25 gives "saddr=12.5,77.25", and the daddr value follows the same
                // pattern.
                Uri gmmIntentUri = Uri.parse("http://maps.google.com/maps?f=d&saddr=" + sourceAddresses.get(0).getLatitude() + "," + sourceAddresses.get(0).getLongitude() + "&daddr=" + destAddresses.get(0).getLatitude() + "," + destAddresses.get(0).getLongitude() + "&travelmode=driving");
                Intent routeIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                // Restricts the intent to the maps app package. If that app is not installed,
                // resolveActivity returns null and nothing opens, but the route has already been
                // saved to history.
                routeIntent.setPackage("com.google.android.apps.maps");
                if (routeIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(routeIntent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Passes the key name, the enable flag from AdManager, the layout_native_route container, a
     * size and a "Route" label to the base class's loadAd.
     */
    private void loadNativeAd() {

        loadAd(
                "ROUTE_NATIVE_KEY",
                AdManager.INSTANCE.getRouteNativeEnabled(),
                findViewById(R.id.layout_native_route),
                false,
                AdSize.SMALL_BOTTOM_CTA,
                "Route"
        );
    }



}

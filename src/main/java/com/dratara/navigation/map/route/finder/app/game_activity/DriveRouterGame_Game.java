/*
 * Screen where the user types or speaks a destination and hands it to Google Maps navigation.
 * onCreate looks up the views, tints them with the saved theme color and installs the listeners,
 * so it must run before any callback touches the shared fields. The mic starts speech recognition,
 * and onActivityResult (request code 0) puts the top result into searchInput. The text watcher and
 * the clear button keep clearIcon in step with whether the field has text. The search button
 * checks the network and non-blank input before launching a navigation intent limited to the Maps
 * package, and a keyboard detector hides bottomContainer while the soft keyboard is up.
 */
package com.dratara.navigation.map.route.finder.app.game_activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.ads.AdSize;
import app.util.AppUtils;

import ads.AdManager;
import ads.R;

import app.weather.KeyboardVisibilityDetector;

import java.util.ArrayList;
import java.util.List;

import app.util.PreferenceStore;
import network.NetworkUtils;

import app.ads.NativeAdActivity;

public class DriveRouterGame_Game extends NativeAdActivity {
    public EditText searchInput;
    public PreferenceStore prefs;
    public Toolbar toolbar;
    public ImageView clearIcon;

    public LinearLayout bottomContainer;

    /**
     * Called from onCreate only after setContentView, because the ad container is found with
     * findViewById and would be null before the layout is set; whether an ad is shown depends on
     * the home-native flag read from AdManager.
     */
    public final void loadHomeNativeAd() {
        loadAd("HOME_NATIVE_KEY",
                AdManager.INSTANCE.getHomeNativeEnabled(),
                findViewById(R.id.adNative), false, AdSize.SMALL_BOTTOM_CTA, "Drive_Route");
    }

    @Override
    public void goBack() {
        // Finishing is the whole back behaviour here; the toolbar Up button reaches it through
        // onOptionsItemSelected.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drive_router_game);

        searchInput = findViewById(R.id.searchInput);
        // Focus goes to the field as soon as the screen opens, so the user can start typing at
        // once.
        searchInput.requestFocus();
        loadHomeNativeAd();

        prefs = new PreferenceStore(this);

        try {
            // toolbar is assigned before setSupportActionBar, so if that call throws and the
            // exception is swallowed, the field is still set for the tint below, provided the
            // layout contains R.id.toolbar.
            toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        } catch (Exception ignored) {
        }

        // With no saved choice the theme index is 0, the first entry of AppUtils.getColorList(). The
        // same lookup is repeated for every tinted view below.
        toolbar.setBackgroundColor(ContextCompat.getColor(this, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).colorRes));

        clearIcon = findViewById(R.id.clearIcon);
        bottomContainer = findViewById(R.id.bottomContainer);
        TextView btnSearch = findViewById(R.id.btnSearch);

        LinearLayout searchLayout = findViewById(R.id.searchLayout);
        // The cast requires searchLayout's background to be a GradientDrawable; any other drawable
        // type throws ClassCastException and aborts onCreate. The stroke is 1 pixel wide in the
        // theme color.
        GradientDrawable searchBorder = (GradientDrawable) searchLayout.getBackground();
        searchBorder.setStroke(1, ContextCompat.getColor(this, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).colorRes));

        ImageView micImage = findViewById(R.id.googleSpeech);
        micImage.setColorFilter(ContextCompat.getColor(this, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).colorRes));

        btnSearch.setTextColor(ContextCompat.getColor(this, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).colorRes));

        micImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startVoiceRecognition();
                // Runs right after launching the recognizer and sets the window's soft-input mode
                // to always hidden; nothing in this class resets it, so it stays that way for the
                // rest of the activity.
                keepKeyboardHidden();
            }
        });

        clearIcon.setColorFilter(ContextCompat.getColor(this, AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).colorRes));

        clearIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setText("") already fires onTextChanged with length 0, which hides the icon; the
                // explicit GONE hides it as well.
                searchInput.setText("");
                clearIcon.setVisibility(View.GONE);

            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Typing "a" gives length 1 and shows the clear icon; deleting back to an empty
                // field gives 0 and hides it again.
                if (charSequence.length() > 0) {
                    clearIcon.setVisibility(View.VISIBLE);
                } else {
                    clearIcon.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        btnSearch.setOnClickListener(view -> searchLocation(view));

        // bottomContainer is GONE while the detector reports the keyboard as visible and VISIBLE
        // otherwise.
        KeyboardVisibilityDetector.register(this, isVisible -> {
            if (isVisible) {
                bottomContainer.setVisibility(View.GONE);
            } else {
                bottomContainer.setVisibility(View.VISIBLE);
            }
            Log.d("keyboard", "keyboard visible: " + isVisible);
        });

    }

    /**
     * Any exception from changing the window mode is swallowed, so this never interrupts the mic
     * click handler.
     */
    public final void keepKeyboardHidden() {
        try {
            Window window = this.getWindow();
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } catch (Exception ignored) {
        }
    }

    public final void startVoiceRecognition() {
        try {
            PackageManager pm = getPackageManager();
            // Checks whether any installed activity handles the speech intent. With an empty list,
            // a toast is shown and the method returns instead of calling startActivityForResult,
            // which would otherwise fail with no handler.
            List<ResolveInfo> activities = pm.queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
            if (activities.size() == 0) {
                AdManager.INSTANCE.showToast(getString(R.string.speech_not_supported));
                return;
            }
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Source Location");
            // Request code 0 is the value onActivityResult checks before reading the results.
            startActivityForResult(intent, 0);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled recognition or a result without data leaves the field unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 0) {
            try {
                ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                if (results != null && results.size() > 0) {
                    // Only the first candidate is used, the one the recognizer ranks highest.
                    String speech = results.get(0);
                    searchInput.setText(speech);
                    searchInput.requestFocus();

                    // set cursor at the end
                    searchInput.setSelection(searchInput.length());

                    clearIcon.setVisibility(View.VISIBLE);
                }
            } catch (Exception ignored) {
            }
        }
    }

    private void searchLocation(View view) {

        // The network check runs before the input check. Offline, the user sees only the
        // connection toast, even if the field is empty.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
            return;
        }

        // The text is trimmed first, so "   " counts as empty and triggers the enter_location
        // toast, while "  Paris " is sent as "Paris".
        if (TextUtils.isEmpty(searchInput.getText().toString().trim())) {
            try {
                AdManager.INSTANCE.showToast(getString(R.string.enter_location));
            } catch (Exception ignored) {
            }
        } else {
            // The google.navigation:q= scheme starts navigation to the trimmed, encoded query.
            Uri gmmIntentUri = Uri.parse("google.navigation:q=" + Uri.encode(searchInput.getText().toString().trim()));
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            mapIntent.setPackage("com.google.android.apps.maps");
            // When no activity in the Maps package resolves the intent, nothing is started and no
            // message is shown.
            if (mapIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(mapIntent);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The Up arrow maps to android.R.id.home. The method returns true for every item, so all
        // menu selections are treated as handled.
        if (menuItem.getItemId() == android.R.id.home) {
            goBack();
        }
        return true;
    }
}

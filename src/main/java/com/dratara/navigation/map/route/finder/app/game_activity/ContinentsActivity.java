/*
 * Shows a searchable three-column grid of countries passed in the launching Intent under "list",
 * titled with the first country's region. Typing filters the adapter through its Filter and
 * toggles the clear button. Voice search launches speech recognition and writes the top result
 * into the same field, which runs the same filtering. The theme colour comes from the palette
 * index stored in PreferenceStore and tints the header, the voice icon and the clear icon.
 */
package com.dratara.navigation.map.route.finder.app.game_activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import ads.AdManager;
import ads.R;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import app.ads.AdSize;
import app.ads.NativeAdActivity;

import app.adapter.CountryAdapter;

import app.binding.DialogSpeedometerBinding;

import com.dratara.navigation.map.route.finder.app.model.CountryModelGame;



import app.util.PreferenceStore;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ContinentsActivity extends NativeAdActivity {

    public DialogSpeedometerBinding binding;
    public PreferenceStore prefs;
    public CountryAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflate binding and set content view
        binding = DialogSpeedometerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        prefs = new PreferenceStore(this);
        // The ad goes into binding.adLayoutNative, so this must run after the binding is inflated
        // above.
        loadNativeAd();


        Toolbar toolbar = findViewById(R.id.toolbarCountryList);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setElevation(0);
        }

        binding.headerLayout.setBackgroundColor(ContextCompat.getColor(this,
                AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).colorRes));

        binding.ivVoiceSearch.setColorFilter(ContextCompat.getColor(this,
                AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).colorRes));


        // The launch Intent must carry a parcelable ArrayList under "list". Without extras or that
        // key, these lines throw.
        Bundle extras = getIntent().getExtras();
        Log.d("fetData", "onCreate: " + String.valueOf(extras.getParcelableArrayList("list")));
        // The received list is copied into a new ArrayList before it goes to the adapter.
        List<CountryModelGame> countryModels = new ArrayList<>(extras.getParcelableArrayList("list"));

        // The title comes from the first element, so an empty list throws here.
        binding.tvContinentName.setText(countryModels.get(0).getRegion());

        adapter = new CountryAdapter(countryModels, 2, this);
        // Tells the RecyclerView that changes in its items don't change its own size, so it can
        // skip re-measuring on updates.
        binding.rvCountries.setHasFixedSize(true);
        // Three columns, filled top to bottom.
        binding.rvCountries.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        binding.rvCountries.setAdapter(adapter);


        binding.ivClear.setColorFilter(ContextCompat.getColor(this,
                AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).colorRes));

        // The method reference gives clearSearch the clicked view as its only argument.
        binding.ivClear.setOnClickListener(this::clearSearch);

        // Listen for text changes and filter the list
        binding.etCountrySearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Update the visibility of the clear button
                if (s.length() > 0) {
                    binding.ivClear.setVisibility(View.VISIBLE);
                } else {
                    binding.ivClear.setVisibility(View.GONE);
                }

                // Filter the adapter based on text changes
                if (adapter != null) {
                    // Android's Filter runs the filtering on a worker thread and publishes the
                    // results on the UI thread. Fast typing can start several filter passes in a
                    // row.
                    adapter.getFilter().filter(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });





        // The search button has no click action
        binding.ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Start voice search
        binding.ivVoiceSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startSpeechRecognition();
            }
        });


    }

    private void clearSearch(View v) {
        // Setting empty text fires onTextChanged, which also hides the button and filters with an
        // empty string.
        binding.etCountrySearch.setText("");  // Clear the EditText
        binding.ivClear.setVisibility(View.GONE);  // Hide the button
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            goBack();
        }
        return true;
    }

    @Override
    public void goBack() {
        finish();
    }

    public final void loadNativeAd() {
        loadAd("SETTINGS_NATIVE_KEY", AdManager.INSTANCE.getSettingsNativeEnabled(), binding.adLayoutNative, false, AdSize.SMALL_BOTTOM_CTA, "Settings");
    }

    /**
     * Starts speech recognition only if some activity can handle the request; otherwise it shows a
     * toast. Any exception is swallowed.
     */
    public final void startSpeechRecognition() {
        try {
            PackageManager pm = getPackageManager();
            List<ResolveInfo> activities = pm.queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
            if (activities.size() != 0) {
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak Address");
                // Request code 0 is the value onActivityResult checks for.
                startActivityForResult(intent, 0);
            } else {
                AdManager.INSTANCE.showToast("Speech Recognizer are not supported for this device");
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        List<String> stringArrayListExtra;
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first result is used, and setting it on the field runs the
        // same filter as typing.
        if (resultCode == RESULT_OK && data != null) {
            try {
                if (requestCode == 0 && (stringArrayListExtra = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)) != null && stringArrayListExtra.size() > 0) {
                    String str = stringArrayListExtra.get(0);
                    binding.etCountrySearch.setText(str);
                    // Focus is cleared after the text is set.
                    binding.etCountrySearch.clearFocus();
                }
            } catch (Exception ignored) {

            }
        }
    }


}

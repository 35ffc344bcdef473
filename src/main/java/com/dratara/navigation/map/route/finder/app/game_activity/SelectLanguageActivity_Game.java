/*
 * First-run screen that sets the app language and requires the user to accept the terms before
 * moving on to MySplashActivity. If the terms were accepted earlier, it forwards straight away.
 * Otherwise the spinner starts on the saved language position, or on the entry matching the
 * current locale when none is saved. Choosing a different entry saves it, applies it and recreates
 * the activity. The Continue button proceeds only once the checkbox is ticked, and it records the
 * acceptance.
 */
package com.dratara.navigation.map.route.finder.app.game_activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dratara.navigation.map.route.finder.app.MySplashActivity;
import com.dratara.navigation.map.route.finder.app.R;

import app.util.PreferenceStore;

import ads.AdManager;

import app.util.DateFormatter;
import app.util.BaseActivity;
import app.util.LocaleUtils;

public class SelectLanguageActivity_Game extends BaseActivity {

   private Spinner languageSpinner;
    private LayoutInflater inflater;
    private String currentLanguage;
    private PreferenceStore prefs;

    /**
     * Mirrors the checkbox and starts false, so Continue only shows the warning until the box is
     * ticked.
     */
    private boolean termsAccepted = false;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_activity_select_language);

        prefs = new PreferenceStore(this);

        // finish() does not return from onCreate, so the rest of the setup below still runs on the
        // closing activity.
        if (prefs.isTermsAccepted()) {
            startActivity(new Intent(this, MySplashActivity.class));
            finish();
        }

        inflater = LayoutInflater.from(this);
        currentLanguage = LocaleUtils.getLanguage(this);
        languageSpinner = findViewById(R.id.spinnerLanguage);
        languageSpinner.setAdapter(new LanguageAdapter());
        setupLanguageSpinner();
     TextView continueButton=findViewById(R.id.tvContinue);


        CheckBox termsCheckBox = findViewById(R.id.termsCheckbox);
        // Swaps the Continue background between the active and inactive drawables to match the
        // checkbox.
        termsCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            termsAccepted = isChecked;
            if (isChecked){
                continueButton.setBackgroundResource(R.drawable.btn_continue_active);
            }else {
                continueButton.setBackgroundResource(R.drawable.btn_continue_inactive);
            }
        });

        findViewById(R.id.tvContinue).setOnClickListener(v -> {
            if (termsAccepted) {
                // Saving acceptance here is what makes the check above forward past this screen on
                // later launches.
                prefs.setTermsAccepted(true);

                startActivity(new Intent(SelectLanguageActivity_Game.this, MySplashActivity.class));
                finish();
            } else {
                AdManager.INSTANCE.showToast(getString(R.string.terms_warning));
            }
        });
        findViewById(R.id.privacyPolicy).setOnClickListener(v -> {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/home"));
            startActivity(browserIntent);
        });

    }

    /**
     * Rows come from the parallel arrays DateFormatter.langFlags, langName and langCodes. The
     * count uses langFlags.length, so the other two must be at least that long.
     */
    class LanguageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return DateFormatter.langFlags.length;
        }
        @Override
        public Object getItem(int i) {
            return null;
        }
        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row on every call without reusing convertView. If loading the flag or
            // the name throws, the row is returned blank.
            View view = inflater.inflate(R.layout.game_item_lang_row, null);
            ImageView image = view.findViewById(R.id.ii);
            TextView text = view.findViewById(R.id.tv_lang);
            try {
                Glide.with((Activity) SelectLanguageActivity_Game.this).load(DateFormatter.langFlags[position]).into(image);
                text.setText(DateFormatter.langName[position]);
            } catch (Exception e) {

            }
            return view;
        }

        /**
         * Draws the closed spinner with the selected-row layout, while getDropDownView draws the
         * open list.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = inflater.inflate(R.layout.game_item_selected_lang, null);
            ImageView image = view.findViewById(R.id.ii);
            TextView text = view.findViewById(R.id.tv_lang);
            try {
                Glide.with((Activity) SelectLanguageActivity_Game.this).load(DateFormatter.langFlags[position]).into(image);
                text.setText(DateFormatter.langName[position]);
            } catch (Exception e) {

            }
            return view;
        }
    }

    private void setupLanguageSpinner() {

        try {
            int i;
            // A saved position of -1 means no choice has been made yet. For example, if the
            // current language matches langCodes[3], the spinner selects 3; with no match, it
            // keeps the default of 0.
            if (prefs.getLanguagePosition() == -1) {
                i = 0;
                while (i < DateFormatter.langCodes.length) {
                    if (DateFormatter.langCodes[i].equals(currentLanguage)) {
                        this.languageSpinner.setSelection(i);
                        break;
                    }
                    i++;
                }
            } else {
                languageSpinner.setSelection(prefs.getLanguagePosition());
            }
        } catch (Exception e) {

        }

        // The guard matters because recreate() reselects the saved position. When the reported
        // position equals the stored one, nothing happens, which stops a recreate loop.
        languageSpinner.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (prefs.getLanguagePosition() != position) {
                    prefs.setLanguagePosition(position);
                    // getSelectedItemPosition equals position here, so the language code comes
                    // from the row just chosen.
                    LocaleUtils.setLanguage(SelectLanguageActivity_Game.this, DateFormatter.langCodes[languageSpinner.getSelectedItemPosition()]);
                    recreate();
                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });




    }
}

/*
 * Runs the home screen of a navigation app. A three-column grid of nine tiles starts feature
 * screens, and one tile opens a drive-route dialog that hands a typed or spoken address to the
 * Maps app. A language spinner stores the chosen index in PreferenceStore and recreates the
 * activity to apply it. A BillingProcessor handles a remove-ads purchase, whose stored markers
 * decide in onCreate whether the exit dialog carries an ad. The drive-route and exit dialogs share
 * the dialog field, and onCreate must create appPrefs before initViews, because the spinner setup
 * and the billing callbacks read it.
 */
package com.dratara.navigation.map.route.finder.app;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.bumptech.glide.Glide;
import com.dratara.navigation.map.route.finder.app.game_activity.ClockActivity_Game;
import com.dratara.navigation.map.route.finder.app.game_activity.CountryInformationActivity_Game;
import com.dratara.navigation.map.route.finder.app.game_activity.LiveTrafficMapActivity_Game;
import com.dratara.navigation.map.route.finder.app.game_activity.NearByPlacesActivity_Game;
import com.dratara.navigation.map.route.finder.app.game_activity.RouteFinderActivity_Game;
import com.dratara.navigation.map.route.finder.app.game_activity.ShareLocationActivity_Game;
import com.dratara.navigation.map.route.finder.app.game_activity.StreetViewActivity_Game;
import com.dratara.navigation.map.route.finder.app.game_activity.VoiceNavigationActivity_Game;
import app.adapter.IconAdapter;
import model.HomeTile;
import app.util.PreferenceStore;
import ads.AdManager;
import com.dratara.navigation.map.route.finder.shared.utils.AdHelper;
import app.util.BaseActivity;
import app.util.DateFormatter;
import app.util.LocaleUtils;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements IconAdapter.OnItemClickListener, BillingProcessor.IBillingHandler {

    public BillingProcessor billingProcessor;
    public View exitPanelView;
    /**
     * Holds whichever dialog, drive-route or exit, was built last; each dialog's buttons dismiss
     * through this field, so building a new dialog redirects them.
     */
    public AlertDialog dialog;
    public AdHelper exitAd;
    public AdHelper interstitialAd;
    public View driveRouteView;
    /**
     * Reassigned on every drive-route dialog build; onActivityResult writes recognised speech into
     * it, so it must point at the field of the dialog being shown.
     */
    public EditText addressField;
    public Spinner languageSpinner;
    /**
     * Used by LanguageAdapter to inflate spinner rows; initViews sets it before attaching that
     * adapter.
     */
    public LayoutInflater inflater;
    /**
     * The current locale code, read once in initViews before setupLanguageSpinner compares it with
     * DateFormatter.langCodes.
     */
    public String languageCode;
    public PreferenceStore appPrefs;
    public List<HomeTile> menuItems;
    public IconAdapter menuAdapter;


    public void openRateApp() {
        try {
            Intent rate = new Intent(Intent.ACTION_VIEW);
            rate.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
            // When no activity can handle the store link, resolveActivity returns null and the tap
            // does nothing.
            if (rate.resolveActivity(getPackageManager()) != null) {
                startActivity(rate);
            }
        } catch (Exception ignored) {
        }


    }

    public void openDeveloperPage() {


        try {
            Intent developer = new Intent(Intent.ACTION_VIEW);
            developer.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
            // Same guard as openRateApp: with no handler for the link, nothing happens.
            if (developer.resolveActivity(getPackageManager()) != null) {
                startActivity(developer);
            }
        } catch (Exception ignored) {
        }


    }

    public final void hideAdsIfPurchased() {
        // When billingProcessor.isPurchased reports true for the package name, the remove-ads
        // entry is hidden and fixed markers are stored.
        if (billingProcessor != null && billingProcessor.isPurchased(getPackageName())) {
            findViewById(R.id.remove_ads_layout_id).setVisibility(View.GONE);
            appPrefs.savePurchaseId("myappproductid");
            appPrefs.saveDetails("detailsads");
        }

    }

    /**
     * Runs from initViews after the adapter is created but before it is attached to the
     * RecyclerView, so the first layout already sees all nine tiles.
     */
    public final void populateMenuItems() {

        // The third argument equals the item's index in menuItems. IconAdapter passes it as the
        // position onItemClick switches on.
        menuItems.add(new HomeTile(R.string.RouteFinder, R.drawable.route_finder, 0, false));
        menuItems.add(new HomeTile(R.string.StreetView, R.drawable.street_view, 1, false));
        menuItems.add(new HomeTile(R.string.NearbyPlaces, R.drawable.nearby, 2, false));
        menuItems.add(new HomeTile(R.string.LiveTrafficMap, R.drawable.traffic_map, 3, false));
        menuItems.add(new HomeTile(R.string.VoiceNavigation, R.drawable.voice_navigation, 4, false));
        // Position 5 is the only tile that opens a dialog in place instead of starting another
        // activity.
        menuItems.add(new HomeTile(R.string.DriveRoute, R.drawable.drive_route, 5, false));
        menuItems.add(new HomeTile(R.string.ISDCode, R.drawable.country, 6, false));
        menuItems.add(new HomeTile(R.string.STDCode, R.drawable.clock, 7, false));
        menuItems.add(new HomeTile(R.string.ShareLocation, R.drawable.share_location, 8, false));
    }

    public final void setupLanguageSpinner() {


        try {
            // -1 means no language was ever picked. The spinner then starts on the entry whose
            // code matches the current locale code, or keeps its default if none matches. That
            // entry is stored, so the spinner's first callback changes neither language nor screen.
            if (appPrefs.getLanguagePosition() == -1) {
                for (int i = 0; i < DateFormatter.langCodes.length; i++) {
                    if (DateFormatter.langCodes[i].equals(languageCode)) {
                        languageSpinner.setSelection(i);
                        break;
                    }
                }
                appPrefs.setLanguagePosition(languageSpinner.getSelectedItemPosition());
            } else {
                // A stored index is reapplied as is, so the spinner reopens on the last language
                // the user picked.
                languageSpinner.setSelection(appPrefs.getLanguagePosition());
            }
        } catch (Exception ignored) {
        }

        languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Worked example: stored index 2, the user picks 4, so 4 is saved, the locale is
                // set to langCodes[4] and the activity recreates. After recreation the stored 4 is
                // selected, the first callback reports 4, which matches, so no second recreate
                // follows.
                if (appPrefs.getLanguagePosition() != position) {
                    appPrefs.setLanguagePosition(position);
                    // Here getSelectedItemPosition equals position, so the code saved and the code
                    // applied come from the same array index.
                    LocaleUtils.setLanguage(MainActivity.this, DateFormatter.langCodes[languageSpinner.getSelectedItemPosition()]);
                    MainActivity.this.recreate();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }





    /**
     * Rebuilds the dialog and its listeners on every call, but reuses the same inflated view, so
     * text typed earlier stays in the field.
     */
    public final void showDriveRouteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        if (driveRouteView == null) {
            driveRouteView = LayoutInflater.from(this).inflate(R.layout.drive_route_layout, null);
        }
        // A view can have only one parent, and after a previous show it is still attached to the
        // old dialog's layout; detaching it avoids the exception the builder would otherwise raise
        // when adding it again.
        if (driveRouteView.getParent() != null) {
            ((ViewGroup) driveRouteView.getParent()).removeAllViews();
        }
        addressField = driveRouteView.findViewById(R.id.enter_text_id);
        LinearLayout mediaSearch = driveRouteView.findViewById(R.id.go_id);
        ImageView mic = driveRouteView.findViewById(R.id.mice_voice_id);

        mic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startVoiceInput();
                // Makes the window resize for the keyboard when focus returns to the address field
                // after speech input.
                setAdjustResize();
            }
        });

        mediaSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty or whitespace-only input shows a toast and keeps the dialog open.
                if (TextUtils.isEmpty(addressField.getText().toString().trim())) {
                    try {
                        AdManager.INSTANCE.showToast("Address is Empty");
                    } catch (Exception ignored) {
                    }
                    return;
                }
                dialog.dismiss();
                // Uri.encode escapes the address, so "Main St 5" becomes "Main%20St%205" inside
                // the navigation query.
                Uri gmmIntentUri = Uri.parse("google.navigation:q=" + Uri.encode(addressField.getText().toString().trim()));
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                // setPackage limits the intent to the Maps app; if it is not installed,
                // resolveActivity returns null and the dialog simply closes.
                mapIntent.setPackage("com.google.android.apps.maps");
                if (mapIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(mapIntent);
                }


            }
        });
        builder.setView(driveRouteView);
        dialog = builder.create();
        dialog.setCancelable(true);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
        }
        // Back still cancels the dialog, but outside taps do not, which keeps an accidental tap
        // from discarding the typed address.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();


    }

    public final void setAdjustResize() {
        try {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } catch (Exception ignored) {
        }
    }

    public final void initViews() {

        // initialize() later triggers onBillingInitialized, which reads appPrefs, so appPrefs must
        // already exist when this runs.
        billingProcessor = new BillingProcessor(this, getString(R.string.in_apppp), this);
        billingProcessor.initialize();

        languageSpinner = findViewById(R.id.spinner_language_id);
        RecyclerView rvMainMenuList = findViewById(R.id.rv_main);

        menuItems = new ArrayList<>();
        menuAdapter = new IconAdapter(this, menuItems);

        RecyclerView.LayoutManager mainMenuLayoutManager;
        // Three columns with nine tiles gives three rows.
        mainMenuLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);


        rvMainMenuList.setLayoutManager(mainMenuLayoutManager);
        populateMenuItems();
        menuAdapter.setClickListener(this);
        rvMainMenuList.setAdapter(menuAdapter);

        inflater = LayoutInflater.from(this);
        // languageCode and inflater must be set before the adapter and setupLanguageSpinner use
        // them.
        languageCode = LocaleUtils.getLanguage(this);
        languageSpinner.setAdapter(new LanguageAdapter());
        setupLanguageSpinner();
        findViewById(R.id.share_layout_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareApp();
            }
        });

        findViewById(R.id.rate_layout_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openRateApp();
            }
        });

        findViewById(R.id.more_layout_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDeveloperPage();
            }
        });


        findViewById(R.id.remove_ads_layout_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The package name serves as the product id, matching the id
                    // hideAdsIfPurchased checks with isPurchased.
                    billingProcessor.purchase(MainActivity.this, getPackageName());
                } catch (Exception ignored) {
                }
            }
        });


    }

    public final void startVoiceInput() {
        try {
            PackageManager pm = getPackageManager();
            List<ResolveInfo> activities = pm.queryIntentActivities(new Intent(
                    RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
            // Speech input is launched only if some activity handles the recognise action;
            // otherwise a toast reports it as unsupported.
            if (activities.size() != 0) {
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                        RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                        "Source Location");
                // Request code 0 is the one onActivityResult matches to route the recognised text
                // into addressField.
                startActivityForResult(intent, 0);

            } else {
                AdManager.INSTANCE.showToast("Voice Recognition Not Supported");
            }
        } catch (Exception ignored) {
        }
    }

    // Billing callback: refresh the ad state
    @Override
    public void onBillingInitialized() {
        // Called once billing is ready, so a purchase made on an earlier launch hides the
        // remove-ads entry.
        hideAdsIfPurchased();
    }

    // Billing error callback, ignored
    @Override
    public void onBillingError(int errorCode, Throwable errorThrowable) {

    }

    // Billing callback: refresh the ad state
    @Override
    public void onPurchaseHistoryRestored() {
        // Restored purchase history can reveal an existing purchase, so the ad state is rechecked.
        hideAdsIfPurchased();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The result goes to super and is checked for speech input only when
        // billingProcessor.handleActivityResult returns false.
        if (!billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
            if (resultCode == RESULT_OK && data != null) {
                // Only request code 0, the speech request from startVoiceInput, is handled; other
                // codes and cancelled results are ignored.
                if (requestCode == 0) {
                    try {
                        List<String> results = data.getStringArrayListExtra(
                                RecognizerIntent.EXTRA_RESULTS);
                        if ((results != null) && (results.size() > 0)) {
                            // The first entry is taken as the recogniser's best match;
                            // setSelection with the text length puts the cursor at the end.
                            addressField.setText(results.get(0));
                            addressField.requestFocus();
                            addressField.setSelection(addressField.length());
                        }
                    } catch (Exception ignored) {
                    }
                }

            }

        }
    }


    @Override
    public void onBackPressed() {
        // Back never closes the activity directly; the activity finishes only through the exit
        // dialog's yes button.
        showExitDialog();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        appPrefs = new PreferenceStore(this);
        initViews();
        // Both panels are inflated once here and reused by the dialog builders, which only inflate
        // again if a field is null.
        exitPanelView = LayoutInflater.from(this).inflate(R.layout.exit_panel, null);
        driveRouteView = LayoutInflater.from(this).inflate(R.layout.drive_route_layout, null);


        // The exit ad is attached only when neither a purchase id nor details has been stored,
        // that is when no remove-ads purchase has been recorded.
        if (appPrefs.getPurchaseId().equals("") && appPrefs.getDetails().equals("")) {
            try {
                exitAd = new AdHelper(this, 6, "facebook");
                LinearLayout adFrameExit = exitPanelView.findViewById(R.id.adFrame_exit);
                exitAd.attach(adFrameExit);
            } catch (Exception ignored) {
            }
        } else {
            // With a recorded purchase, the ad container is removed from the layout instead of
            // left blank.
            exitPanelView.findViewById(R.id.adFrame_exit).setVisibility(View.GONE);

        }


    }

    @Override
    public void onDestroy() {
        // billingProcessor.release() and the ad cleanup run before super.onDestroy().
        if (billingProcessor != null) {
            // Release runs only if initViews created the processor, since the field is null before
            // that.
            billingProcessor.release();
        }
        if (exitAd != null)
            exitAd.destroy();
        if (interstitialAd != null)
            interstitialAd.destroy();
        super.onDestroy();
    }


    public final void showExitDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        if (exitPanelView == null) {
            exitPanelView = LayoutInflater.from(this).inflate(R.layout.exit_panel, null);
        }
        // Same reuse pattern as the drive-route dialog: the single exit view is detached from any
        // earlier dialog before being set again.
        if (exitPanelView.getParent() != null) {
            ((ViewGroup) exitPanelView.getParent()).removeAllViews();
        }
        Button yesBtn = exitPanelView.findViewById(R.id.exit_btn_yes);
        Button noBtn = exitPanelView.findViewById(R.id.exit_btn_no);
        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing before finish() closes the dialog window so it is not leaked when the
                // activity goes away.
                dialog.dismiss();
                finish();
            }
        });
        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        builder.setView(exitPanelView);
        dialog = builder.create();
        dialog.setCancelable(true);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();


    }

    public void shareApp() {
        try {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            // The shared text is the store link built from this app's package name; the chooser is
            // shown only if some app accepts plain text.
            sharingIntent.putExtra(Intent.EXTRA_TEXT, ("https://play.google.com/store/apps/details?id=" + getPackageName()));
            if (sharingIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(Intent.createChooser(sharingIntent, "Share App"));
            }
        } catch (Exception ignored) {
        }
    }


    // Billing callback: a product was purchased
    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        // hideAdsIfPurchased may first write its fixed markers; the lines below then overwrite
        // them with the real product id and details, which onCreate checks on the next launch.
        hideAdsIfPurchased();
        appPrefs.savePurchaseId(productId);
        if (details != null) {
            appPrefs.saveDetails((details.toString()));
        }
    }

    @Override
    public void onItemClick(View view, int position, HomeTile item) {
        // Positions match the index given to each tile in populateMenuItems; each feature case
        // logs an analytics event named after its target activity and then starts it, and case 5
        // opens the dialog without logging.
        switch (position) {
            case 0:
                AdManager.INSTANCE.logAnalyticsEvent("RouteFinderActivity_Game");
                startActivity(new Intent(this, RouteFinderActivity_Game.class));
                break;
            case 1:
                AdManager.INSTANCE.logAnalyticsEvent("StreetViewActivity_Game");
                startActivity(new Intent(this, StreetViewActivity_Game.class));
                break;
            case 2:
                AdManager.INSTANCE.logAnalyticsEvent("NearByPlacesActivity_Game");
                startActivity(new Intent(this, NearByPlacesActivity_Game.class));
                break;
            case 3:
                AdManager.INSTANCE.logAnalyticsEvent("LiveTrafficMapActivity_Game");
                startActivity(new Intent(this, LiveTrafficMapActivity_Game.class));
                break;
            case 4:
                AdManager.INSTANCE.logAnalyticsEvent("VoiceNavigationActivity_Game");
                startActivity(new Intent(this, VoiceNavigationActivity_Game.class));
                break;
            case 5:
                showDriveRouteDialog();
                break;
            case 6:
                AdManager.INSTANCE.logAnalyticsEvent("CountryInformationActivity_Game");
                startActivity(new Intent(this, CountryInformationActivity_Game.class));
                break;
            case 7:
                AdManager.INSTANCE.logAnalyticsEvent("ClockActivity_Game");
                startActivity(new Intent(this, ClockActivity_Game.class));
                break;
            case 8:
                AdManager.INSTANCE.logAnalyticsEvent("ShareLocationActivity_Game");
                startActivity(new Intent(this, ShareLocationActivity_Game.class));
                break;
            // Positions outside 0 to 8 are ignored.
            default:
                break;
        }
    }

    public class LanguageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // langFlags sets the row count, and the same position indexes langName and langCodes.
            // All three arrays must therefore have the same length and order.
            return DateFormatter.langFlags.length;
        }

        @Override
        public Object getItem(int position) {
            // Rows are never looked up through getItem. The position indexes the DateFormatter
            // arrays directly.
            return null;
        }

        @Override
        public long getItemId(int position) {
            // The row id is the position itself, the same index used for the DateFormatter arrays.
            return position;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call, without reusing convertView; dropdown rows show
            // both the flag and the language name.
            View view1 = inflater.inflate(R.layout.language_item_layout_down, null);
            ImageView imageFlag = view1.findViewById(R.id.flagImg_ID);
            TextView name = view1.findViewById(R.id.language_text_ID);
            Glide.with(MainActivity.this).load(DateFormatter.langFlags[position]).into(imageFlag);
            name.setText(DateFormatter.langName[position]);
            return view1;
        }

        @SuppressLint({"ViewHolder", "InflateParams"})
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The closed spinner shows only the flag image for the selected position, with no name
            // text.
            View view1 = inflater.inflate(R.layout.main_language_spinner_items, null);
            ImageView imageFlag = view1.findViewById(R.id.flagImg_ID);
            try {
                Glide.with(MainActivity.this).load(DateFormatter.langFlags[position]).into(imageFlag);
            } catch (Exception ignored) {
            }
            return view1;
        }
    }

}

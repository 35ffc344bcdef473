/*
 * Base class for the app's screens. The constructor routes the system Back button to goBack.
 * attachBaseContext wraps the context with the stored locale, and onCreate applies the stored
 * theme before the activity is built. The injected repository, preferences and image loader are
 * shared with subclasses through public fields. generatedComponent builds the activity component
 * on first use. showInterstitialAd creates its InterstitialController lazily from those injected
 * members.
 */
package location;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.RequestManager;

import app.interstitial.InterstitialCallback;
import app.interstitial.InterstitialController;
import app.util.AppUtils;
import app.util.LocaleUtils;
import app.util.PreferenceStore;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import network.ConnectivityRepository;

/**
 * Root of the app's activities: holds the members the graph injects (ActivityInjectorHelper),
 * builds the activity component from the application graph, applies the chosen language and colour
 * to the activity and routes the system Back button to goBack().
 */
public abstract class BaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    public ConnectivityRepository connectivityRepository;
    public PreferenceStore preferences;
    public RequestManager imageLoader;
    /** This activity, as handed to the ad controllers. */
    public Activity activity = this;

    private ActivityComponentManager componentManager;
    private InterstitialController interstitialController;

    public BaseActivity() {
        // Registered with this activity as lifecycle owner, so every Back press reaches goBack
        // while the activity lives; subclasses change Back by overriding goBack.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                goBack();
            }
        });
    }

    @Override
    public void attachBaseContext(Context base) {
        // Wrapping the context before super means every resource looked up afterwards uses the
        // stored language.
        super.attachBaseContext(LocaleUtils.updateLocale(base));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The stored colour's theme (status bar and accents) for every screen.
        setTheme(AppUtils.getInstance(this).getThemeId());
        // Called after setTheme: the theme must be set before the activity creates any views, or
        // the screens would keep the manifest theme.
        super.onCreate(savedInstanceState);
    }

    @Override
    public final Object generatedComponent() {
        // Created on first use: the manager needs the activity attached to its application.
        if (componentManager == null) {
            componentManager = new ActivityComponentManager(this);
        }
        return componentManager.generatedComponent();
    }

    /**
     * Field injection hook; the injecting subclasses override it.
     */
    public void inject() {
    }

    /**
     * The back action of the screen: the toolbar arrow and the system Back button. Closes the
     * screen unless a subclass decides otherwise.
     */
    public void goBack() {
        finish();
    }

    /**
     * Returns the same object as the activity field.
     */
    public Activity getActivity() {
        return this;
    }

    public PreferenceStore getAppSettings() {
        return preferences;
    }

    /**
     * Shows the main interstitial when its counter under key allows it; callback.onAdClosed runs
     * in every case, also when no ad is shown.
     */
    public void showInterstitialAd(Activity from, String fromScreen, boolean enabled, InterstitialCallback callback, String key, long limit) {
        // Created on first use, because the injected fields are still null while the object is
        // being constructed; building the controller earlier would capture nulls.
        if (interstitialController == null) {
            interstitialController = new InterstitialController(connectivityRepository, preferences);
        }
        // key is passed for both of the controller's key parameters, so one key drives the counter
        // and the call's other key argument.
        interstitialController.showInterstitialWithCount(from, enabled, key, callback, fromScreen, key, limit);
    }
}

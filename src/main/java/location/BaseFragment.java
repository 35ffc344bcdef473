/*
 * Base class for the app's fragments. onAttach stores the host activity and then calls inject. By
 * default inject asks the fragment component, obtained through generatedComponent, to fill the
 * fields once. showInterstitial builds its InterstitialController lazily from the injected
 * repository and preferences, the same way BaseActivity does.
 */
package location;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.RequestManager;

import app.interstitial.InterstitialCallback;
import app.interstitial.InterstitialController;
import app.util.PreferenceStore;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import network.ConnectivityRepository;

/**
 * Root of the app's fragments: holds the members the graph injects (FragmentInjectorHelper) and
 * builds the fragment component from the host activity's component.
 */
public abstract class BaseFragment extends Fragment implements GeneratedComponentManager<Object> {
    public ConnectivityRepository connectivityRepository;
    public PreferenceStore prefs;
    public RequestManager imageLoader;
    /** The host activity, kept from the attach. */
    public Activity activity;

    private final FragmentComponentManager componentManager = new FragmentComponentManager(this);
    private InterstitialController interstitialController;
    /**
     * onAttach can run again after a detach, so this flag limits injection to once per fragment
     * instance.
     */
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    /**
     * Injects the fields once; subclasses with their own injector override it.
     */
    public void inject() {
        // A repeat call, for example on a second attach, skips injection and keeps the fields
        // already set.
        if (!injected) {
            injected = true;
            ((BaseFragmentInjector) generatedComponent()).injectBaseFragment(this);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stored on every attach, before inject, so it always refers to the current host.
        activity = requireActivity();
        inject();
    }

    /**
     * Shows the main interstitial when its counter under key allows it; callback.onAdClosed runs
     * in every case, also when no ad is shown.
     */
    public void showInterstitial(Activity from, String fromScreen, boolean enabled, InterstitialCallback callback, String key, long limit) {
        // Deferred until first use so the controller gets the injected repository and prefs rather
        // than the nulls present before onAttach.
        if (interstitialController == null) {
            interstitialController = new InterstitialController(connectivityRepository, prefs);
        }
        interstitialController.showInterstitialWithCount(from, enabled, key, callback, fromScreen, key, limit);
    }
}

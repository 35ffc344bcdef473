package location;

import com.bumptech.glide.RequestManager;

import app.util.PreferenceStore;
import network.ConnectivityRepository;

/**
 * Field setters for the members every fragment of the graph receives.
 */
public abstract class FragmentInjectorHelper {
    public static void injectConnectivityRepository(DialogFragmentContract instance, ConnectivityRepository connectivityRepository) {
        instance.connectivityRepository = connectivityRepository;
    }

    public static void injectPreferenceStore(DialogFragmentContract instance, PreferenceStore prefs) {
        instance.prefs = prefs;
    }

    public static void injectRequestManager(DialogFragmentContract instance, RequestManager imageLoader) {
        instance.imageLoader = imageLoader;
    }
}

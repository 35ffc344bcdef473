/*
 * Static setters that write an image loader, a preference store and a connectivity repository
 * straight into a BaseFragment's fields, so those fields must be reachable from this package. Each
 * call only assigns: it neither checks for null nor guards against being called twice.
 */
package location;

import com.bumptech.glide.RequestManager;

import app.util.PreferenceStore;
import network.ConnectivityRepository;

/**
 * Field setters for the members every fragment of the graph receives.
 */
public abstract class FragmentInjectorHelper {
    public static void injectConnectivityRepository(BaseFragment instance, ConnectivityRepository connectivityRepository) {
        instance.connectivityRepository = connectivityRepository;
    }

    public static void injectPreferenceStore(BaseFragment instance, PreferenceStore prefs) {
        instance.prefs = prefs;
    }

    public static void injectRequestManager(BaseFragment instance, RequestManager imageLoader) {
        instance.imageLoader = imageLoader;
    }
}

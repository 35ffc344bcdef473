/*
 * Static setters that write the injected members straight into BaseActivity's public fields. Each
 * setter simply assigns its argument, so whatever is passed, null included, is stored as it is.
 */
package location;

import com.bumptech.glide.RequestManager;

import app.util.PreferenceStore;
import network.ConnectivityRepository;

/**
 * Field setters for the members every activity of the graph receives.
 */
public abstract class ActivityInjectorHelper {
    public static void injectConnectivityRepository(BaseActivity instance, ConnectivityRepository connectivityRepository) {
        instance.connectivityRepository = connectivityRepository;
    }

    public static void injectPreferenceStore(BaseActivity instance, PreferenceStore preferences) {
        instance.preferences = preferences;
    }

    public static void injectRequestManager(BaseActivity instance, RequestManager imageLoader) {
        instance.imageLoader = imageLoader;
    }
}

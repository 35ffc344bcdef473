/*
 * One-shot connectivity check that builds a throwaway ConnectivityRepository on each call.
 */
package network;

import android.content.Context;
import android.net.ConnectivityManager;

public abstract class NetworkUtils {
    /**
     * True when the device has a connected network.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as offline, and the short-circuit means the
        // repository is never built with a null manager.
        return connectivityManager != null && new ConnectivityRepository(connectivityManager).isConnected();
    }
}

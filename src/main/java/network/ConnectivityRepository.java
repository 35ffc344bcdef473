/*
 * Wraps one ConnectivityManager and reduces its active network to a yes-or-no answer.
 */
package network;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Answers whether the device has a usable network; shared by the ad controllers.
 */
public final class ConnectivityRepository {
    public final ConnectivityManager connectivityManager;

    public ConnectivityRepository(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    public final boolean isConnected() {
        // When there is no active network this is null, which counts as not connected; otherwise
        // the network's own connected state decides.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}

/*
 * Static factory that fetches the ConnectivityManager system service from the given context; the
 * private constructor prevents instantiation.
 */
package modules;

import android.content.Context;
import android.net.ConnectivityManager;

/** Provides the system connectivity service behind ConnectivityRepository. */
public final class ConnectivityModule {
    private ConnectivityModule() {
    }

    public static ConnectivityManager provideConnectivityManager(Context context) {
        // getSystemService returns Object and may return null, which is why NetworkUtils checks
        // the result before using it.
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}

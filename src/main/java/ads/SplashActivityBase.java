/*
 * Base splash activity that injects its dependencies once, through a generated component, when its
 * context becomes available.
 */
package ads;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.dratara.navigation.map.route.finder.app.MySplashActivity;

import location.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class SplashActivityBase extends BaseActivity {

    public boolean injected = false;

    public SplashActivityBase() {
        // Registering from the constructor puts the listener in place before the context is
        // attached, so inject runs as soon as it is.
        registerInjection();
    }

    private void registerInjection() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * Requires the runtime object to be both a GeneratedComponentManager whose component is a
     * SplashActivityInjector and a MySplashActivity, otherwise the casts throw ClassCastException.
     */
    @Override
    public void inject() {

        // The injected flag makes injection happen once, even if inject is reached from the
        // context callback and elsewhere.
        if (!injected) {
            // The flag is set before the casts, so if a cast throws, later calls skip injection
            // instead of retrying it.
            injected = true;

            ((SplashActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectSplash((MySplashActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}

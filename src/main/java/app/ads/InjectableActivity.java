/*
 * Injects an activity's dependencies once: the constructor registers a context-available listener
 * that calls inject, which casts the generated component to ActivityInjector and passes itself in.
 */
package app.ads;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import location.BaseActivity;

public abstract class InjectableActivity extends BaseActivity {
    private boolean initialized = false;

    public InjectableActivity() {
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

    @Override
    public void inject() {
        if (!initialized) {
            // Set before injecting, so later calls, from the listener or elsewhere, do nothing.
            initialized = true;

            // Relies on the instance also implementing GeneratedComponentManager; the cast is
            // unchecked.
            ActivityInjector injector = (ActivityInjector)
                    ((GeneratedComponentManager) UnsafeCasts.unsafeCast(InjectableActivity.this)).generatedComponent();

            injector.injectActivity((NativeAdActivity) UnsafeCasts.unsafeCast(InjectableActivity.this));
        }
    }
}

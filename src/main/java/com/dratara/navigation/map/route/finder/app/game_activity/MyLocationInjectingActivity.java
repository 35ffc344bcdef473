/*
 * Hooks member injection for the location screen onto the activity's context-available event. The
 * constructor registers a listener whose callback calls inject. inject runs once: it casts this to
 * the generated component manager to get the injector, then passes this as a MyLocationActivity,
 * so the runtime object must be that type or the cast fails.
 */
package com.dratara.navigation.map.route.finder.app.game_activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.ads.NativeAdActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import injection.MyLocationActivityInjector;

public abstract class MyLocationInjectingActivity extends NativeAdActivity {

    /** Whether dependencies have been injected */
    public boolean injected = false;

    public MyLocationInjectingActivity() {
        super();
        registerInjection();
    }

    /**
     * Injects dependencies once a context is available.
     */
    private void registerInjection() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * Injects dependencies into this activity.
     */
    @Override
    public void inject() {
        if (!injected) {
            // The flag flips first, so later context callbacks skip injection.
            injected = true;
            ((MyLocationActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectLocationActivity((MyLocationActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}

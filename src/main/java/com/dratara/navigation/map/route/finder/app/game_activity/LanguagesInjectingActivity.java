/*
 * Defers dependency injection for a language-screen activity until the activity has a context. The
 * constructor registers a listener whose callback calls inject, and inject asks the activity's
 * generated component for an injector that fills in the fields. The injected flag stops a second
 * call from injecting again.
 */
package com.dratara.navigation.map.route.finder.app.game_activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.ads.NativeAdActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import injection.LanguagesActivityInjector;

public abstract class LanguagesInjectingActivity extends NativeAdActivity {

    public boolean injected = false;

    public LanguagesInjectingActivity() {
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

    @Override
    public void inject() {
        if (!injected) {
            // The flag is set before the injector call, so a re-entrant call returns early.
            injected = true;
            ((LanguagesActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectLanguagesActivity((LanguagesActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}

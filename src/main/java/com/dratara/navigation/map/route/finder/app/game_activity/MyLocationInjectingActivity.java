package com.dratara.navigation.map.route.finder.app.game_activity;

import android.content.Context;

import app.ads.NativeAdActivity;

import injection.MyLocationActivityInjector;

/**
 * Same one-time injection pattern as the languages base, aimed at the my-location screen.
 */
public abstract class MyLocationInjectingActivity extends NativeAdActivity {

    /** Whether dependencies have been injected */
    public boolean injected = false;

    public MyLocationInjectingActivity() {
        super();
        registerAdLifecycle();
    }

    /**
     * Injects dependencies once a context is available.
     */
    private void registerAdLifecycle() {
        M(new c.b_2() {
            @Override
            public void a(Context context) {
                injectDependencies();
            }
        });
    }

    /**
     * Injects dependencies into this activity.
     */
    @Override
    public void injectDependencies() {
        if (!injected) {
            // The flag is flipped before the injector call, so later callbacks skip injection even
            // if that call throws.
            injected = true;
            ((MyLocationActivityInjector) ((yc.c_2) yc.e_2.a(this)).h()).injectMyLocationActivity((MyLocationActivity) yc.e_2.a(this));
        }
    }
}

package com.dratara.navigation.map.route.finder.app.game_activity;

import android.content.Context;

import app.ads.NativeAdActivity;

import injection.LanguagesActivityInjector;

/**
 * Base for the languages screen that injects its dependencies once, from a callback registered in
 * the constructor.
 */
public abstract class LanguagesInjectingActivity extends NativeAdActivity {

    public boolean injected = false;

    public LanguagesInjectingActivity() {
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

    @Override
    public void injectDependencies() {
        // The flag is set before injecting, so repeated callbacks never inject twice.
        if (!injected) {
            injected = true;
            ((LanguagesActivityInjector) ((yc.c_2) yc.e_2.a(this)).h()).injectLanguagesActivity((LanguagesActivity) yc.e_2.a(this));
        }
    }
}

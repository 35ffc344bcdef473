/*
 * Runs the application's startup setup in three independent groups, in this order: an install
 * call, ad SDK setup using the app id string resource, then a config initializer and a messaging
 * topic subscription.
 */
package com.dratara.navigation.map.route.finder.app.game_constant;

import b.r.BaseApplication;

import c.e.b.b.a.AdInitializer;
import c.e.c.ConfigInitializer;
import c.f.a.a.a.a.a.d.SecurityInstaller;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.google.firebase.messaging.FirebaseMessaging;
import com.dratara.navigation.map.route.finder.app.R;

public class AppClass extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        // Each group has its own try block, so an exception in one group is swallowed and the
        // later groups still run.
        try {
            SecurityInstaller.install();
        } catch (Exception e) {
        }

        //Ad Installer
        try {
            AdInitializer.initialize(this, getString(R.string.app_id));
            AudienceNetworkAds.initialize(this);
            AdSettings.setMultiprocessSupportMode(AdSettings.MultiprocessSupportMode.MULTIPROCESS_SUPPORT_MODE_OFF);
        } catch (Exception e) {
        }


        //Firebase
        try {
            ConfigInitializer.initialize(this);
            // The topic name is the application's package name.
            FirebaseMessaging.getInstance().subscribeToTopic(getPackageName());
        } catch (Exception e) {
        }
    }
}

/*
 * Drives the purchase screen reached from the settings list and checks how it reacts to the buy
 * button and to billing updates passed straight to its purchase helper. Each test opens a fresh
 * screen through open() and reads premium state back through a new PreferenceStore. Static state
 * that a test changes, the ad flag and the test purchase list, is put back after each one.
 */
package com.dratara.navigation.map.route.finder.app.game_activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.dratara.navigation.map.route.finder.app.MainWindow;
import com.dratara.navigation.map.route.finder.app.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import app.util.PreferenceStore;
import flags.AdFlags;

@RunWith(RobolectricTestRunner.class)
public class AppPurchaseActivityTest {
    /**
     * AdFlags.adsDisabled and the billing client's test purchases are static, so without this
     * reset a purchase granted in one test would carry into the next.
     */
    @After
    public void adsBack() {
        AdFlags.adsDisabled = false;
        BillingClient.setTestPurchases(null);
    }

    private static AppPurchaseActivity open() {
        return (AppPurchaseActivity) MainWindow.openFromSettings(MainWindow.launch(), R.string.item_purchase);
    }

    @Test
    public void buyOfflineSaysNoInternetOnlineWithoutProductDoesNothing() {
        AppPurchaseActivity purchase = open();
        // With the network up, the click shows no toast and leaves the screen open, since no
        // product has been loaded to buy.
        purchase.findViewById(R.id.button_row_action).performClick();
        MainWindow.idle();
        assertNull(ShadowToast.getLatestToast());
        assertFalse(purchase.isFinishing());
        // Both the shadowed default network and the active network info are cleared, so the screen
        // sees no connection whichever of the two it checks.
        shadowOf(purchase.getSystemService(ConnectivityManager.class)).setDefaultNetworkActive(false);
        HomeTileTestSupport.offline();
        purchase.findViewById(R.id.button_row_action).performClick();
        assertEquals("No internet connection.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelledPurchaseKeepsThePremiumTheUserOwns() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // A purchase record for the app's own package is in place before the screen opens, so
        // premium is already true when it starts.
        BillingClient.setTestPurchases(Collections.singletonList(new Purchase("{\"productId\":\""
                + application.getPackageName() + "\",\"purchaseState\":0,\"purchaseToken\":\"owned\"}", "")));
        AppPurchaseActivity purchase = open();
        assertTrue(new PreferenceStore(application).isPremium());
        // A cancel that comes with a null purchase list must not clear the premium the earlier
        // record gave.
        purchase.mProductPurchaseHelper.onPurchasesUpdated(result(BillingClient.BillingResponseCode.USER_CANCELED), null);
        MainWindow.idle();
        assertTrue(new PreferenceStore(application).isPremium());
        assertFalse(purchase.isFinishing());
    }

    @Test
    public void finishedPurchaseGrantsPremiumStopsAdsAndCloses() {
        AppPurchaseActivity purchase = open();
        assertFalse(new PreferenceStore(purchase).isPremium());
        // ITEM_ALREADY_OWNED is handled as a finished purchase: premium is granted, ads are
        // switched off and the screen closes.
        purchase.mProductPurchaseHelper.onPurchasesUpdated(result(BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED), null);
        MainWindow.idle();
        assertTrue(new PreferenceStore(purchase).isPremium());
        assertTrue(AdFlags.adsDisabled);
        assertTrue(purchase.isFinishing());
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }
}

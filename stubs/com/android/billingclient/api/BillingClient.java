// Stand-in for the Play Billing client (not served): the client; it connects but answers unpaid (no products, no purchases unless a test sets them).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BillingClient {
    /** Purchases per product type, set only by a test's own call to setTestPurchases. */
    static final Map<String, List<Purchase>> TEST_PURCHASES = new HashMap<>();

    @Retention(RetentionPolicy.SOURCE)
    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ProductType {
        String INAPP = "inapp";
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * Test-only: the purchases queryPurchasesAsync answers for this product type (null or empty
     * clears them). Nothing but a test's own call sets purchases; the app never does.
     */
    public static void setTestPurchases(String productType, List<Purchase> purchases) {
        synchronized (TEST_PURCHASES) {
            if (purchases == null || purchases.isEmpty()) {
                TEST_PURCHASES.remove(productType);
            } else {
                TEST_PURCHASES.put(productType, new ArrayList<>(purchases));
            }
        }
    }

    /** Test-only: setTestPurchases for ProductType.INAPP. */
    public static void setTestPurchases(List<Purchase> purchases) {
        setTestPurchases(ProductType.INAPP, purchases);
    }

    static List<Purchase> testPurchases(String productType) {
        synchronized (TEST_PURCHASES) {
            List<Purchase> purchases = TEST_PURCHASES.get(productType);
            return purchases == null ? Collections.<Purchase>emptyList() : new ArrayList<>(purchases);
        }
    }

    public abstract void startConnection(BillingClientStateListener listener);

    public abstract void endConnection();

    public abstract void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener);

    public abstract BillingResult launchBillingFlow(Activity activity, BillingFlowParams params);

    public abstract void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener);

    public abstract void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener);

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchasesEnabled;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            pendingPurchasesEnabled = true;
            return this;
        }

        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (!pendingPurchasesEnabled) {
                throw new IllegalArgumentException("Support for pending purchases must be enabled. Enable this by calling 'enablePendingPurchases()' on BillingClientBuilder.");
            }
            // Unlike the library's client, the client built here binds to no Play service and
            // answers every call from local state.
            return new BillingClientImpl(listener);
        }
    }
}

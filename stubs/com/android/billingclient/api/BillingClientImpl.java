// Stand-in for the Play Billing client (not served): the client behind BillingClient.newBuilder; results are posted on the main looper.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class BillingClientImpl extends BillingClient {
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean connected;

    BillingClientImpl(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.");
    }

    @Override
    public void startConnection(final BillingClientStateListener listener) {
        // Setup always finishes with OK here and onBillingServiceDisconnected is never called,
        // whereas the library reports OK only once it has bound to the Play Store billing service
        // and gives another code when it cannot.
        connected = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
            }
        });
    }

    @Override
    public void endConnection() {
        connected = false;
    }

    /** No product is on sale here: an empty list with ITEM_UNAVAILABLE. */
    @Override
    public void queryProductDetailsAsync(QueryProductDetailsParams params, final ProductDetailsResponseListener listener) {
        final BillingResult answer = connected
                ? result(BillingResponseCode.ITEM_UNAVAILABLE, "No product details are available.")
                : disconnected();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onProductDetailsResponse(answer, new ArrayList<ProductDetails>());
            }
        });
    }

    /** Nothing can be bought: BILLING_UNAVAILABLE, also passed to the PurchasesUpdatedListener with null purchases. */
    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final BillingResult answer = connected
                ? result(BillingResponseCode.BILLING_UNAVAILABLE, "Billing is unavailable.")
                : disconnected();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                purchasesUpdatedListener.onPurchasesUpdated(answer, null);
            }
        });
        return answer;
    }

    /** The purchases a test set for this product type; otherwise none. */
    @Override
    public void queryPurchasesAsync(QueryPurchasesParams params, final PurchasesResponseListener listener) {
        final BillingResult answer;
        final List<Purchase> purchases;
        if (connected) {
            answer = result(BillingResponseCode.OK, "");
            purchases = testPurchases(params.getProductType());
        } else {
            answer = disconnected();
            purchases = Collections.emptyList();
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onQueryPurchasesResponse(answer, purchases);
            }
        });
    }

    /** Marks a test-set purchase with this token acknowledged; any other token is not owned. */
    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener listener) {
        BillingResult answer = connected
                ? result(BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned by the user.")
                : disconnected();
        if (connected) {
            synchronized (TEST_PURCHASES) {
                for (List<Purchase> purchases : TEST_PURCHASES.values()) {
                    for (int i = 0; i < purchases.size(); i++) {
                        Purchase purchase = purchases.get(i);
                        if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                            try {
                                JSONObject json = new JSONObject(purchase.getOriginalJson());
                                json.put("acknowledged", true);
                                // Only the stored test list changes, so a later
                                // queryPurchasesAsync returns this purchase with isAcknowledged
                                // true. Every entry with a matching token is replaced, not just
                                // the first. The library sends the acknowledgement to Google Play
                                // instead.
                                purchases.set(i, new Purchase(json.toString(), purchase.getSignature()));
                                answer = result(BillingResponseCode.OK, "");
                            } catch (JSONException e) {
                                answer = result(BillingResponseCode.ERROR, e.getMessage());
                            }
                        }
                    }
                }
            }
        }
        final BillingResult finalAnswer = answer;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAcknowledgePurchaseResponse(finalAnswer);
            }
        });
    }
}

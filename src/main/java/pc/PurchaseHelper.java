/*
 * Buys one in-app product through Play Billing and hands every result to a Listener on the UI
 * thread. The constructor connects at once, and a successful setup triggers a single product query
 * whose result, or null, reaches onProductInfoLoaded. The caller then passes those details to
 * purchase. The billing client reports the outcome to onPurchasesUpdated, because this instance
 * registered itself as the purchases listener.
 */
package pc;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.Collections;
import java.util.List;

/**
 * One-product purchase over Play Billing. The product id is the package name. The listener hears
 * the product once it is loaded (null when it is not found) and the end of each purchase flow.
 */
public class PurchaseHelper implements PurchasesUpdatedListener {

    public interface Listener {
        void onPurchaseCompleted();

        void onPurchaseCanceled();

        void onProductInfoLoaded(@Nullable ProductDetails info);
    }

    private final Activity activity;
    private final Listener listener;
    private final BillingClient billingClient;

    public PurchaseHelper(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
        // Pending purchases are allowed here, but onPurchasesUpdated reports completion only for
        // the PURCHASED state. A batch holding only pending purchases therefore triggers neither
        // callback.
        billingClient = BillingClient.newBuilder(activity)
                .setListener(this)
                .enablePendingPurchases()
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // After a failed setup no query runs, so onProductInfoLoaded is never called; the
                // disconnect handler is empty and takes no action.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryProduct();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Asks for exactly one product, of type INAPP (a one-time purchase rather than a
     * subscription).
     */
    private void queryProduct() {
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(Collections.singletonList(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(activity.getPackageName())
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()))
                .build();
        billingClient.queryProductDetailsAsync(params, (billingResult, productDetailsList) -> {
            ProductDetails details = null;
            // Any error, a null list or an empty list yields null; otherwise the first entry is
            // taken, which is the only product requested.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                    && productDetailsList != null && !productDetailsList.isEmpty()) {
                details = productDetailsList.get(0);
            }
            // Copied into an effectively final local so the UI-thread lambda can capture it.
            ProductDetails loaded = details;
            // Moves to the UI thread, so listeners can touch views whatever thread ran the billing
            // callback.
            activity.runOnUiThread(() -> listener.onProductInfoLoaded(loaded));
        });
    }

    /**
     * Expects the non-null details delivered to onProductInfoLoaded. The result of the flow comes
     * back later through onPurchasesUpdated, not from this call.
     */
    public void purchase(ProductDetails productDetails) {
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .build()))
                .build();
        billingClient.launchBillingFlow(activity, flowParams);
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
        // OK with a PURCHASED item reports completed, and ITEM_ALREADY_OWNED also reports
        // completed. Every other code, user cancellation included, reports canceled. OK with a
        // null list reports nothing.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    // Play refunds a purchase that is not acknowledged within three days.
                    if (!purchase.isAcknowledged()) {
                        // The acknowledgement result is ignored, and completion is reported
                        // without waiting for it.
                        billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build(), ackResult -> { });
                    }
                    activity.runOnUiThread(listener::onPurchaseCompleted);
                    // Stops at the first purchased item, so the listener hears completion only
                    // once per update.
                    return;
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            activity.runOnUiThread(listener::onPurchaseCompleted);
        } else {
            activity.runOnUiThread(listener::onPurchaseCanceled);
        }
    }
}

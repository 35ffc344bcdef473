/*
 * Starts a Play Billing connection as soon as it is constructed. The callback always gets onResult
 * with the set-up result first and always gets onReady last. In between, a successful set-up
 * queries the in-app purchases. A successful query stores the premium flag through PreferenceStore
 * and then calls onUpdated. release ends the billing connection.
 */
package consent;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.List;

import app.util.PreferenceStore;

/**
 * Reads the remove-ads purchase (product id = package name) from Play Billing when the splash
 * starts and stores it as the premium preference. The callback hears the set-up result, then
 * onUpdated once the stored state is current, then onReady.
 */
public final class ConsentHelper implements PurchasesUpdatedListener {

    public interface Callback {
        void onUpdated();

        void onReady();

        void onResult(BillingResult result);
    }

    private final Activity activity;
    private final Callback callback;
    private final BillingClient billingClient;

    public ConsentHelper(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
        // This object is registered as the purchase-update listener, but its handler is empty, so
        // only the query in queryPurchases changes the stored premium state.
        billingClient = BillingClient.newBuilder(activity)
                .setListener(this)
                .enablePendingPurchases()
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Reported before the branch, so the caller also learns about failed set-ups.
                ConsentHelper.this.callback.onResult(billingResult);
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryPurchases();
                } else {
                    // On a failed set-up nothing is queried and the stored premium value is left
                    // unchanged; onReady still fires so the caller can continue.
                    ConsentHelper.this.callback.onReady();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    private void queryPurchases() {
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build();
        billingClient.queryPurchasesAsync(params, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                // Only an OK response writes the preference and calls onUpdated; on any error the
                // earlier stored value stays.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    new PreferenceStore(activity).setPremium(isPurchased(purchases));
                    callback.onUpdated();
                }
                // Called after every query response, successful or not, so onReady always ends the
                // sequence.
                callback.onReady();
            }
        });
    }

    /**
     * True only for a purchase in PURCHASED state whose products include the app's package name. A
     * null or empty list, or a list holding only a PENDING purchase of that product, gives false.
     */
    private boolean isPurchased(List<Purchase> purchases) {
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                        && purchase.getProducts().contains(activity.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
    }

    public void release() {
        billingClient.endConnection();
    }
}

/*
 * PremiumActivityJAVA's billing client reports each purchase attempt here. A paid purchase that is
 * already acknowledged grants at once; any other paid purchase is acknowledged first and grants
 * from the acknowledgement callback. Pending purchases are skipped.
 */
package paywall;

import android.app.Activity;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.bramerel.resize_crop_compress_convert_image.presentation.screen.premium.PremiumActivityJAVA;

import java.util.List;

import state.AppState;

/**
 * The purchases PremiumActivityJAVA's store reports: a paid purchase is acknowledged, and premium
 * is granted once the store has acknowledged it.
 */
public final class PurchasesListener implements PurchasesUpdatedListener {
    public final PremiumActivityJAVA activity;

    public PurchasesListener(PremiumActivityJAVA activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int responseCode = billingResult.getResponseCode();
        // An OK result with a null list matches neither this branch nor the cancel branch, so it
        // shows the unavailable toast.
        if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                    continue;
                }
                if (purchase.isAcknowledged()) {
                    grantPremium(activity);
                    continue;
                }
                AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken()).build();
                // The callback runs once the store answers. A failed acknowledgement grants
                // nothing and shows nothing.
                activity.billingClient.acknowledgePurchase(params, result -> {
                    if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        grantPremium(activity);
                    }
                });
            }
        } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            Toast.makeText(activity.getApplicationContext(), "Purchase is cancelled!", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity.getApplicationContext(), "Billing unavailable. Please check your device", Toast.LENGTH_SHORT).show();
        }
    }

    private static void grantPremium(Activity activity) {
        // Writes through AppState.preferences, the same store that SuccessCallback writes and
        // every screen reads; granting twice leaves it true.
        AppState.getInstance(activity).preferences.edit().putBoolean("premium", true).apply();
    }
}

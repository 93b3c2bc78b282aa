/*
 * Handles the result of acknowledging a purchase. On an OK response it sets the premium flag to
 * true in the app's shared preferences; any other response leaves stored state unchanged. apply
 * writes asynchronously, so the in-memory value updates at once and reaches disk later.
 */
package app.premium.billing;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.example.demo.photocompressorimageresizer.screens.premium.PremiumActivity;

import state.AppState;

public final class PurchaseAcknowledgeListener implements AcknowledgePurchaseResponseListener {
    public final PremiumActivity activity;

    public PurchaseAcknowledgeListener(PremiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            AppState pref = AppState.getInstance(this.activity.getApplicationContext());
            pref.preferences.edit().putBoolean("premium", true).apply();
        }
    }
}

package app.premium.billing;

import app.file.util.AppsSharedPref;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.example.demo.photocompressorimageresizer.screens.premium.PremiumActivity;

public final class PurchaseAcknowledgeListener implements AcknowledgePurchaseResponseListener {
    public final PremiumActivity activity;

    public PurchaseAcknowledgeListener(PremiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        if (billingResult.a == 0) {
            AppsSharedPref pref = AppsSharedPref.getInstance(this.activity.getApplicationContext());
            pref.preferences.edit().putBoolean("premium", true).apply();
        }
    }
}

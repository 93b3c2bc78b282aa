/*
 * Two entry points on the premium screen's billing path. launchPurchase builds a one-product flow
 * from the store's ProductDetails and opens the store's purchase sheet over the activity.
 * grantPremium records the premium flag in the app's preferences. The purchase result does not
 * come back here; the billing client reports it to its purchases listener.
 */
package gallery;

import android.app.Activity;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.velnonor.billingclient.BillingService;

import java.util.Collections;
import java.util.List;

import state.AppState;

/**
 * The premium screen's billing use case: starts the store's purchase flow for a product, and
 * grants premium once the store has confirmed and acknowledged a purchase.
 */
public final class GalleryListener {
    public final AppState appState;
    public final BillingService billingService;

    public GalleryListener(AppState appState, BillingService billingService) {
        this.appState = appState;
        this.billingService = billingService;
    }

    public void launchPurchase(Activity activity, ProductDetails product) {
        BillingFlowParams.ProductDetailsParams.Builder builder = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(product);
        List<ProductDetails.SubscriptionOfferDetails> offers = product.getSubscriptionOfferDetails();
        // A subscription needs an offer token, and the first offer is used. In-app products have
        // no offers, so no token is set for them.
        if (offers != null && !offers.isEmpty()) {
            builder.setOfferToken(offers.get(0).getOfferToken());
        }
        BillingFlowParams params = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(builder.build()))
                .build();
        billingService.getBillingClient().launchBillingFlow(activity, params);
    }

    public void grantPremium() {
        // apply writes in the background: the flag can be read from the same preferences at once,
        // but reaches disk later.
        appState.preferences.edit().putBoolean("premium", true).apply();
    }
}

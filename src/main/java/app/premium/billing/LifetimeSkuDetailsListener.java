/*
 * Reacts to SKU details for the lifetime purchase. On a successful query it shows that product's
 * price on the premium screen and wires the lifetime button to start a billing flow for it. Other
 * SKUs in the list are ignored, and a failed or empty response leaves the screen unchanged.
 */
package app.premium.billing;

import android.view.View;
import android.widget.TextView;

import app.file.util.SkuPriceTable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.example.demo.photocompressorimageresizer.screens.premium.PremiumActivity;

import java.util.List;
import java.util.Objects;

public final class LifetimeSkuDetailsListener implements  SkuDetailsResponseListener {
    public final PremiumActivity activity;

    public LifetimeSkuDetailsListener(PremiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            return;
        }
        if (!(list == null || list.isEmpty())) {
            for (SkuDetails details : list) {
                // Only the lifetime SKU id is acted on. If it appears more than once, each match
                // overwrites the price fields and the click listener.
                if (Objects.equals(details.getSku(), "com.bramerel.resize_crop_compress_convert_image.lifetime_pack")) {

                    long priceInMicro = details.getPriceAmountMicros();
                    PremiumActivity premiumActivity =this.activity;
                    {
                        // Converts micros to units, e.g. 4990000 micros gives 4.99. The result
                        // lands in the activity's shared priceAmount, which the subscription
                        // listener also writes.
                        premiumActivity.priceAmount = (double) priceInMicro / 1000000L;
                        premiumActivity.currencyCode = details.getPriceCurrencyCode();
                        premiumActivity.currencySymbol = SkuPriceTable.currencySymbols.get(premiumActivity.currencyCode);
                        if (premiumActivity.currencySymbol == null) {
                            // Without a table entry the currency code itself is appended, e.g.
                            // 4.99 followed by the code.
                            premiumActivity.currencySymbol = premiumActivity.currencyCode;
                        }
                            // String.valueOf on a double prints at least one decimal and does not
                            // round to two places, so 5000000 micros shows as 5.0.
                            String offerPrice = String.valueOf(premiumActivity.priceAmount) + premiumActivity.currencySymbol;
                            TextView offerPriceLifeTime = PremiumActivity.getBinding(premiumActivity).offerPriceLifeTime;
                            offerPriceLifeTime.setText(offerPrice);
                        }
                    // The listener captures this SkuDetails. Each tap rebuilds the flow params,
                    // stores them on the activity, and launches only if a billing client exists.
                    PremiumActivity.getBinding(activity).lifetimePack.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PremiumActivity premiumActivity = activity;
                            BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
                            builder.setSkuDetails(details);
                            premiumActivity.billingFlowParams = builder.build();
                            if (activity.billingFlowParams != null) {
                                BillingClient billingClient = activity.billingClient;
                                if (billingClient != null) {
                                    billingClient.launchBillingFlow(premiumActivity, premiumActivity.billingFlowParams);
                                }
                            }
                        }

                    });
                }
            }
        }

    }

}

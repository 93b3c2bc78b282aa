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
        if (billingResult.getResponseCode() != 0) {
            return;
        }
        if (!(list == null || list.isEmpty())) {
            for (SkuDetails it : list) {
                if (Objects.equals(it.getSku(), "com.bramerel.resize_crop_compress_convert_image.lifetime_pack")) {

                    final SkuDetails details = it;
                    long priceInMicro = it.getPriceAmountMicros();
                    PremiumActivity premiumActivity =this.activity;
                    {
                        premiumActivity.priceAmount = ((Number) ((double) priceInMicro / (double) 1000000L)).doubleValue();
                        premiumActivity.price = details.getPriceCurrencyCode();
                        premiumActivity.title = SkuPriceTable.currencySymbols.get(premiumActivity.price);
                        if (premiumActivity.title == null) {
                            premiumActivity.title = premiumActivity.price;
                        }
                            String offerPrice = String.valueOf(premiumActivity.priceAmount) + premiumActivity.title;
                            TextView offerPriceLifeTime = PremiumActivity.getBinding(premiumActivity).offerPriceLifeTime;
                            offerPriceLifeTime.setText(offerPrice);
                        }
                    PremiumActivity.getBinding(activity).lifetimePack.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PremiumActivity premiumActivity = activity;
                            BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
                            builder.setSkuDetails(details);
                            premiumActivity.listener = builder.build();
                            if (activity.listener != null) {
                                PremiumActivity premiumActivity1 = activity;
                                BillingClient billingClient = activity.billingClient;
                                if (billingClient != null) {
                                    billingClient.launchBillingFlow(premiumActivity1, premiumActivity1.listener);
                                }
                            }
                        }

                    });
                }
            }
        }

    }

}

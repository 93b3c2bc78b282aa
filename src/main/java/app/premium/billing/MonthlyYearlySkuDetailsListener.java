package app.premium.billing;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import app.file.util.SkuPriceTable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.example.demo.photocompressorimageresizer.screens.premium.PremiumActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class MonthlyYearlySkuDetailsListener implements SkuDetailsResponseListener {
    public final PremiumActivity activity;

    public MonthlyYearlySkuDetailsListener(PremiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
        if (billingResult.getResponseCode() != 0) {
            return;
        }

        if (!(list == null || list.isEmpty())) {
            for (SkuDetails it : list) {
                if (Objects.equals(it.getSku(), "com.bramerel.resize_crop_compress_convert_image.monthly_pack")) {

                    final SkuDetails details = it;
                    long priceInMicro = it.getPriceAmountMicros();
                    PremiumActivity premiumActivity4 =this.activity;
                    {
                        premiumActivity4.priceAmount = ((Number) ((double) priceInMicro / (double) 1000000L)).doubleValue();
                        premiumActivity4.price = details.getPriceCurrencyCode();
                        premiumActivity4.title = SkuPriceTable.currencySymbols.get(premiumActivity4.price);
                        if (premiumActivity4.title == null)
                            premiumActivity4.title = premiumActivity4.price;
                        Locale locale = Locale.getDefault();
                        String format = "%.2f";
                        Object[] objects = new Object[1];

                        // Regular (pre-discount) price shown next to the offer price
                        objects[0] = (double) premiumActivity4.priceAmount / 1.99 * 2.99;
                        String formatted = String.format(locale, format, Arrays.copyOf(objects, objects.length));

                        premiumActivity4.sku = formatted;
                        markSalePrice(true, details);



                    }

                }
                if (Objects.equals(it.getSku(), "com.bramerel.resize_crop_compress_convert_image.yearly_pack")) {

                    final SkuDetails details = it;
                    String sku = details.getPriceAmountMicros() + "";
                    PremiumActivity premiumActivity = this.activity;
                    {
                        premiumActivity.priceAmount = ((Number) (Double.parseDouble(sku)/1000000L)).doubleValue();
                        premiumActivity.price = details.getPriceCurrencyCode();
                        premiumActivity.title = SkuPriceTable.currencySymbols.get(premiumActivity.price);
                        if (premiumActivity.title == null)
                            premiumActivity.title = premiumActivity.price;
                        Locale locale = Locale.getDefault();
                        String format = "%.2f";
                        Object[] objects = new Object[1];

                        // Regular (pre-discount) price shown next to the offer price
                        objects[0] = (double) premiumActivity.priceAmount / 14.99 * 35.88;
                        String formatted = String.format(locale, format, Arrays.copyOf(objects, objects.length));

                        premiumActivity.sku = formatted;
                        markSalePrice(false, details);

                    }

                }
            }
        }
    }

    private void markSalePrice(final boolean monthlyYearly, final SkuDetails details){
        if (monthlyYearly){
            String isSalePrice = activity.sku + activity.title;
            TextView textView = PremiumActivity.getBinding(activity).regularPriceMonth;
            textView.setText(isSalePrice);
            String price = activity.priceAmount + activity.title;
            TextView textView1 = PremiumActivity.getBinding(activity).offerPriceMonth;
            textView1.setText(price);

            PremiumActivity.getBinding(activity).monthlyPack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d("ppppppppppp", "onSkuDetailsResponse: called");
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

        } else {
            String isSalePriceyear = activity.sku + activity.title;
            TextView textView = PremiumActivity.getBinding(activity).regularPriceYear;
            textView.setText(isSalePriceyear);
            String priceyear = activity.priceAmount + activity.title;
            TextView textView1 = PremiumActivity.getBinding(activity).offerPriceYear;
            textView1.setText(priceyear);

            PremiumActivity.getBinding(activity).yearlyPack.setOnClickListener(new View.OnClickListener() {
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

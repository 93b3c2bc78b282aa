/*
 * Reacts to SKU details for the subscriptions. For the monthly and yearly SKUs it converts the
 * price, derives a regular pre-discount price and writes both into the activity's shared price
 * fields. It then immediately renders them and binds the matching purchase button through
 * showSubscriptionPrices. Both SKUs reuse the same fields, so rendering must happen right after
 * each calculation, before the next SKU overwrites them. Failed or empty responses and other SKU
 * ids change nothing.
 */
package app.premium.billing;

import android.util.Log;
import android.view.View;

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
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            return;
        }

        if (!(list == null || list.isEmpty())) {
            for (SkuDetails details : list) {
                // The monthly and yearly checks are separate ifs in the same loop, so list order
                // decides which prices the shared fields hold afterwards.
                if (Objects.equals(details.getSku(), "com.bramerel.resize_crop_compress_convert_image.monthly_pack")) {

                    long priceInMicro = details.getPriceAmountMicros();
                    PremiumActivity premiumActivity =this.activity;
                    {
                        // Converts micros to units by division, e.g. 1990000 micros gives 1.99.
                        premiumActivity.priceAmount = (double) priceInMicro / 1000000L;
                        premiumActivity.currencyCode = details.getPriceCurrencyCode();
                        premiumActivity.currencySymbol = SkuPriceTable.currencySymbols.get(premiumActivity.currencyCode);
                        if (premiumActivity.currencySymbol == null)
                            premiumActivity.currencySymbol = premiumActivity.currencyCode;
                        Locale locale = Locale.getDefault();
                        String format = "%.2f";
                        Object[] objects = new Object[1];

                        // Regular (pre-discount) price shown next to the offer price
                        objects[0] = premiumActivity.priceAmount / 1.99 * 2.99;
                        // Worked example: an offer of 1.99 gives 1.99 / 1.99 * 2.99 = 2.99. It is
                        // formatted with two decimals in the default locale, so some locales print
                        // 2,99.
                        String formatted = String.format(locale, format, Arrays.copyOf(objects, objects.length));

                        premiumActivity.regularPrice = formatted;
                        // true selects the monthly views and button.
                        showSubscriptionPrices(true, details);



                    }

                }
                if (Objects.equals(details.getSku(), "com.bramerel.resize_crop_compress_convert_image.yearly_pack")) {

                    // Round-tripping the long through a string and parseDouble yields the same
                    // value as the direct division used for the monthly SKU.
                    String priceMicros = details.getPriceAmountMicros() + "";
                    PremiumActivity premiumActivity = this.activity;
                    {
                        premiumActivity.priceAmount = Double.parseDouble(priceMicros) / 1000000L;
                        premiumActivity.currencyCode = details.getPriceCurrencyCode();
                        premiumActivity.currencySymbol = SkuPriceTable.currencySymbols.get(premiumActivity.currencyCode);
                        if (premiumActivity.currencySymbol == null)
                            premiumActivity.currencySymbol = premiumActivity.currencyCode;
                        Locale locale = Locale.getDefault();
                        String format = "%.2f";
                        Object[] objects = new Object[1];

                        // Regular (pre-discount) price shown next to the offer price
                        objects[0] = premiumActivity.priceAmount / 14.99 * 35.88;
                        // For a yearly offer of 14.99 this gives 14.99 / 14.99 * 35.88 = 35.88,
                        // formatted like the monthly figure.
                        String formatted = String.format(locale, format, Arrays.copyOf(objects, objects.length));

                        premiumActivity.regularPrice = formatted;
                        showSubscriptionPrices(false, details);

                    }

                }
            }
        }
    }

    /**
     * Renders the prices currently in the activity fields into the monthly or yearly views and
     * replaces that button's click listener. The listener captures details, so a later tap buys
     * that SKU even if the shared fields have changed since.
     */
    private void showSubscriptionPrices(final boolean monthly, final SkuDetails details){
        if (monthly){
            // regularPrice is already two-decimal text, while priceAmount is a raw double printed
            // by concatenation. The two figures may therefore differ in decimal places and
            // separator.
            String regularPrice = activity.regularPrice + activity.currencySymbol;
            PremiumActivity.getBinding(activity).regularPriceMonth.setText(regularPrice);
            String offerPrice = activity.priceAmount + activity.currencySymbol;
            PremiumActivity.getBinding(activity).offerPriceMonth.setText(offerPrice);

            // Each tap builds fresh flow params from the captured details, stores them on the
            // activity, and launches billing only when the activity holds a client.
            PremiumActivity.getBinding(activity).monthlyPack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d("ppppppppppp", "onSkuDetailsResponse: called");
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

        } else {
            String regularPrice = activity.regularPrice + activity.currencySymbol;
            PremiumActivity.getBinding(activity).regularPriceYear.setText(regularPrice);
            String offerPrice = activity.priceAmount + activity.currencySymbol;
            PremiumActivity.getBinding(activity).offerPriceYear.setText(offerPrice);

            // Same purchase wiring as the monthly branch, bound to the yearly button.
            PremiumActivity.getBinding(activity).yearlyPack.setOnClickListener(new View.OnClickListener() {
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

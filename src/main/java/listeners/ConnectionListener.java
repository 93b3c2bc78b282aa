/*
 * Connects the premium screen to the store. When setup succeeds, it sends two product queries, one
 * per product type, for the same ids. Each returned product that matches an id fills that pack's
 * price and wires its button. The store returns only the ids it knows for each type, so each pack
 * is filled by whichever query matches it. The pack index comes from the product id's position in
 * activity.productIds.
 */
package listeners;

import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.bramerel.resize_crop_compress_convert_image.R;
import com.bramerel.resize_crop_compress_convert_image.presentation.screen.premium.PremiumActivityJAVA;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import paywall.ProductsAdapter;

/**
 * The billing connection of PremiumActivityJAVA: once connected it asks the store for the three
 * packs, shows each price on its pack, and a tapped pack starts the store's purchase flow.
 */
public final class ConnectionListener implements BillingClientStateListener {
    public final int id;
    public final PremiumActivityJAVA activity;

    public ConnectionListener(int id, PremiumActivityJAVA activity) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            // A failed setup leaves the packs without prices or click handlers and shows no
            // message.
            return;
        }
        query(BillingClient.ProductType.SUBS);
        query(BillingClient.ProductType.INAPP);
    }

    @Override
    public void onBillingServiceDisconnected() {
        // A dropped connection only shows a toast; no reconnect starts here.
        Toast.makeText(activity.getApplicationContext(), "Connection fail", Toast.LENGTH_SHORT).show();
    }

    private void query(String type) {
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (Object productId : activity.productIds) {
            // productIds holds untyped elements, so each one is cast to String; an id that is not
            // a String throws ClassCastException.
            products.add(QueryProductDetailsParams.Product.newBuilder().setProductId((String) productId).setProductType(type).build());
        }
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(products).build();
        activity.billingClient.queryProductDetailsAsync(params, (result, details) -> {
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                // Views are changed on the UI thread, whatever thread delivers the store's answer.
                activity.runOnUiThread(() -> {
                    for (ProductDetails product : details) {
                        show(product);
                    }
                });
            }
        });
    }

    private void show(ProductDetails product) {
        int index = activity.productIds.indexOf(product.getProductId());
        // A product whose id is not in productIds is ignored.
        if (index < 0) {
            return;
        }
        // These arrays run parallel to productIds: index 0 is the month pack, 1 the year pack and
        // 2 the lifetime pack. So the product at position 1 sets offerPriceYear and wires
        // yearly_pack_button_id.
        int[] priceIds = {R.id.offerPriceMonth, R.id.offerPriceYear, R.id.offerPriceLifeTime};
        int[] packIds = {R.id.monthly_pack_button_id, R.id.yearly_pack_button_id, R.id.lifeTime_pack_button_id};
        ((TextView) activity.findViewById(priceIds[index])).setText(ProductsAdapter.priceOf(product));
        activity.findViewById(packIds[index]).setOnClickListener(view -> {
            BillingFlowParams.ProductDetailsParams.Builder builder = BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(product);
            List<ProductDetails.SubscriptionOfferDetails> offers = product.getSubscriptionOfferDetails();
            if (offers != null && !offers.isEmpty()) {
                // Only subscriptions carry offers, and the first offer's token is needed to buy
                // one; in-app products are bought without a token.
                builder.setOfferToken(offers.get(0).getOfferToken());
            }
            activity.billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(Collections.singletonList(builder.build())).build());
        });
    }
}

/*
 * Robolectric tests for the premium screens and the flag they set in AppState. The main test puts
 * a Store into the app's BillingService before building PremiumActivity. The Store serves queued
 * product answers, and the screen lists them and launches a billing flow. A purchase reported
 * through BillingClientListener is acknowledged, after which AppState reports premium and home
 * hides its banner. The other tests run with no Store or through the other screens' listeners, and
 * check that cancels and unacknowledged purchases never set the flag. waitFor gives background
 * billing work real time and advances the main looper, since callbacks can come from either.
 */
package com.bramerel.resize_crop_compress_convert_image.presentation.screen.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.InAppMessageParams;
import com.android.billingclient.api.InAppMessageResponseListener;
import com.android.billingclient.api.PriceChangeConfirmationListener;
import com.android.billingclient.api.PriceChangeFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.bramerel.resize_crop_compress_convert_image.AndroidHost;
import com.bramerel.resize_crop_compress_convert_image.R;
import com.bramerel.resize_crop_compress_convert_image.presentation.screen.main.MainActivity;
import com.velnonor.billingclient.BillingClientListener;
import com.velnonor.billingclient.BillingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.core.AppComponent;
import app.core.BaseApplication;
import app.premium.billing.MonthlyYearlySkuDetailsListener;
import state.AppState;

@RunWith(RobolectricTestRunner.class)
public class PremiumFlowTest {
    /**
     * Every product id carries this prefix, and the screens match products by the full id.
     */
    private static final String PACK = "com.bramerel.resize_crop_compress_convert_image.";
    /**
     * Shared results handed to listeners: OK for success, CANCELED for a flow the user backed out
     * of.
     */
    private static final BillingResult OK = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
    private static final BillingResult CANCELED = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.USER_CANCELED).build();

    private final BaseApplication app = ApplicationProvider.getApplicationContext();
    /**
     * The billing service from the application's generated component; the main test sets its
     * client before building the screen and expects the screen to use it.
     */
    private final BillingService service = ((AppComponent) app.generatedComponent()).billingService();

    @Before
    public void bindApplication() throws Exception {
        AndroidHost.bindApplication();
    }

    private boolean premium() {
        // The flag the screens are meant to set once a purchase is acknowledged, and home reads it
        // to hide ads.
        return AppState.getInstance(app).isPremium();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds: each sleeps 50 ms of real time for background threads and advances
        // the main looper by 50 ms, so the wait is about 10 seconds.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Checked once more after the loop, so a condition still false after the last round fails
        // the test.
        assertTrue(done.getAsBoolean());
    }

    private static ProductDetails product(String id, String type, String offer) throws Exception {
        // ProductDetails is built here from a JSON string through its non-public constructor,
        // reached by reflection.
        Constructor<ProductDetails> constructor = ProductDetails.class.getDeclaredConstructor(String.class);
        constructor.setAccessible(true);
        // The offer fragment is spliced in as the last JSON field, so it must be one or more
        // complete "key": value pairs without a trailing comma.
        return constructor.newInstance("{\"productId\":\"" + PACK + id + "\",\"type\":\"" + type + "\",\"name\":\"" + id
                + "\",\"title\":\"" + id + "\"," + offer + "}");
    }

    private static Purchase purchase(boolean acknowledged) throws Exception {
        // purchaseState 0 with a fixed token; the acknowledged flag is the part the tests vary.
        return new Purchase("{\"productId\":\"" + PACK + "lifetime_pack\",\"purchaseState\":0,\"purchaseToken\":\"token\","
                + "\"acknowledged\":" + acknowledged + "}", "");
    }

    @Test
    public void productsFromTheStoreAreListedAndAConfirmedPurchaseGrantsPremium() throws Exception {
        Store store = new Store();
        // Answers go out in call order, so the screen's first product query receives the monthly
        // subscription and the second the lifetime product.
        store.answers.add(Collections.singletonList(product("monthly_pack", "subs", "\"subscriptionOfferDetails\":[{\"basePlanId\":\"m\","
                + "\"offerIdToken\":\"offer\",\"pricingPhases\":[{\"formattedPrice\":\"$1.99\",\"priceAmountMicros\":1990000,"
                + "\"priceCurrencyCode\":\"USD\",\"billingPeriod\":\"P1M\"}],\"offerTags\":[]}]")));
        store.answers.add(Collections.singletonList(product("lifetime_pack", "inapp", "\"oneTimePurchaseOfferDetails\":"
                + "{\"formattedPrice\":\"$9.99\",\"priceAmountMicros\":9990000,\"priceCurrencyCode\":\"USD\"}")));
        // Must run before the screen is built, so its connection and queries go to this Store.
        service.setBillingClient(store);
        PremiumActivity activity = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        RecyclerView list = activity.binding.productsList;
        // Polled because the Store's answers reach the list through the service, not within setup.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals(View.GONE, activity.binding.progressBar.getVisibility());
        // Each row reads "<id without prefix>  <formatted price>" with two spaces between.
        assertEquals("monthly_pack  $1.99", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("lifetime_pack  $9.99", ((TextView) list.getChildAt(1)).getText().toString());

        list.getChildAt(1).performClick();
        // Clicking the lifetime row launches one flow, and launching alone does not grant premium.
        assertEquals(1, store.flows);
        assertFalse(premium());
        // The store reports the paid purchase; it is acknowledged, and the store then holds it so.
        new BillingClientListener(service).onPurchasesUpdated(OK, new ArrayList<>(Collections.singletonList(purchase(false))));
        // Premium is only seen after the Store's acknowledgePurchase has run, and the screen
        // closes itself once it is.
        waitFor(() -> premium() && activity.isFinishing());
        assertTrue(store.acknowledged);

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A fresh home screen reads the flag at setup and hides its banner.
        assertEquals(View.GONE, home.findViewById(R.id.bannerAd).getVisibility());
    }

    @Test
    public void withNoStoreNothingSetsPremium() throws Exception {
        // No Store is set here, so the service works without a test client.
        PremiumActivity activity = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        waitFor(() -> activity.binding.progressBar.getVisibility() == View.GONE);
        // The list stays empty and the screen shows the billing-unavailable toast once its
        // progress bar is gone.
        assertEquals(0, activity.adapter.getItemCount());
        assertEquals("Billing unavailable. Please check your device", ShadowToast.getTextOfLatestToast());
        // A cancelled flow, and a paid purchase that no store acknowledges, leave the flag unset.
        new BillingClientListener(service).onPurchasesUpdated(CANCELED, null);
        // Hands a paid but unacknowledged purchase straight to the service, with nothing there to
        // acknowledge it.
        service.processPurchases("inapp", Collections.singletonList(purchase(false)), true);
        // Half a second of real time and an idle loop give any background grant the chance to
        // happen before the flag is checked as unset.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(premium());
        // The cross icon closes the screen.
        activity.binding.crossImage.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theOtherPremiumScreensStartCloseAndKeepACancelUnpaid() throws Exception {
        PremiumActivityJAVA javaScreen = Robolectric.buildActivity(PremiumActivityJAVA.class).setup().get();
        new paywall.PurchasesListener(javaScreen).onPurchasesUpdated(CANCELED, null);
        // The Java screen's listener turns a cancel into the "Purchase is cancelled!" toast.
        assertEquals("Purchase is cancelled!", ShadowToast.getTextOfLatestToast());
        javaScreen.findViewById(R.id.cross_image_id).performClick();
        assertTrue(javaScreen.isFinishing());

        com.example.demo.photocompressorimageresizer.screens.premium.PremiumActivity other =
                Robolectric.buildActivity(com.example.demo.photocompressorimageresizer.screens.premium.PremiumActivity.class).setup().get();
        // SKU details handed in as the store's answer show the monthly offer and its regular price.
        new MonthlyYearlySkuDetailsListener(other).onSkuDetailsResponse(OK, Collections.singletonList(new SkuDetails(
                "{\"productId\":\"" + PACK + "monthly_pack\",\"type\":\"subs\",\"price_amount_micros\":1990000,\"price_currency_code\":\"USD\"}")));
        // 1990000 micros is 1.99, shown with the dollar sign after the amount.
        assertEquals("1.99$", ((TextView) other.findViewById(R.id.offerPriceMonth)).getText().toString());
        other.purchaseListener.onPurchasesUpdated(CANCELED, null);
        // A cancel and then an OK with an unacknowledged purchase go to the listener in that
        // order.
        other.purchaseListener.onPurchasesUpdated(OK, Collections.singletonList(purchase(false)));
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, the cancel toast is still the latest, so the OK update showed no toast of
        // its own.
        assertEquals("Purchase is cancelled!", ShadowToast.getTextOfLatestToast());
        // Neither update set premium on this screen either.
        assertFalse(premium());
        other.findViewById(R.id.cross_image_id).performClick();
        assertTrue(other.isFinishing());
    }

    /** The test's store: answers product queries in turn, and acknowledges what it is asked to. */
    static final class Store extends BillingClient {
        /**
         * Each product query takes the next queued answer; once the queue is empty, queries get an
         * empty list.
         */
        final Deque<List<ProductDetails>> answers = new ArrayDeque<>();
        /**
         * Set by acknowledgePurchase. After that, purchase queries report the lifetime purchase as
         * acknowledged.
         */
        boolean acknowledged;
        /**
         * Counts launchBillingFlow calls so the test can check one click makes one flow.
         */
        int flows;

        @Override public boolean isReady() { return true; }
        @Override public int getConnectionState() { return ConnectionState.CONNECTED; }
        /**
         * Setup completes at once with OK, on the calling thread.
         */
        @Override public void startConnection(BillingClientStateListener listener) { listener.onBillingSetupFinished(OK); }
        @Override public void endConnection() { }
        @Override public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
            List<ProductDetails> next = answers.poll();
            listener.onProductDetailsResponse(OK, next == null ? new ArrayList<>() : next);
        }
        /**
         * Only counts the launch; no purchase update follows from it, so the test reports one
         * itself.
         */
        @Override public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) { flows++; return OK; }
        @Override public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
            acknowledged = true;
            // The listener hears OK at once on the calling thread.
            listener.onAcknowledgePurchaseResponse(OK);
        }
        @Override public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
            try {
                // Before any acknowledgement the owned list is empty; afterwards it holds one
                // acknowledged lifetime purchase.
                listener.onQueryPurchasesResponse(OK, acknowledged ? Arrays.asList(purchase(true)) : new ArrayList<>());
            } catch (Exception e) {
                // purchase() declares a checked Exception, which is wrapped here because the
                // override cannot throw it.
                throw new AssertionError(e);
            }
        }
        /**
         * Every feature reports as supported.
         */
        @Override public BillingResult isFeatureSupported(String feature) { return OK; }
        @Override public BillingResult showInAppMessages(Activity a, InAppMessageParams p, InAppMessageResponseListener l) { return OK; }
        /**
         * The remaining calls do nothing and never call their listeners, so a caller waiting on
         * any of them would not hear back.
         */
        @Override public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) { }
        @Override public void launchPriceChangeConfirmationFlow(Activity a, PriceChangeFlowParams p, PriceChangeConfirmationListener l) { }
        @Override public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams p, PurchaseHistoryResponseListener l) { }
        @Override public void queryPurchaseHistoryAsync(String type, PurchaseHistoryResponseListener l) { }
        @Override public void queryPurchasesAsync(String type, PurchasesResponseListener l) { }
        @Override public void querySkuDetailsAsync(SkuDetailsParams p, SkuDetailsResponseListener l) { }
    }
}

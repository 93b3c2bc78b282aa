/*
 * Setup, the subscription query and the in-app query run in sequence, each started only after the
 * previous one answered OK, so a failure anywhere skips the rest. The done flag is shared by the
 * success path and fail, so a disconnect after a result, or a second failure, cannot start a
 * second navigation.
 */
package tasks;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Connection listener of the splash's billing client. Once connected it reads the owned
 * subscriptions and in-app purchases and hands success "premium = any owned"; when the store
 * cannot be reached or a query fails it hands on to failure, which leaves the premium flag as it
 * is. Exactly one of the two runs, after which the connection is closed.
 */
public final class LoadTask implements BillingClientStateListener {
    public final Function1<Boolean, Unit> success;
    public final BillingClient billingClient;
    public final Function0<Unit> failure;
    private boolean done;

    public LoadTask(Function1<Boolean, Unit> success, BillingClient billingClient, Function0<Unit> failure) {
        this.success = success;
        this.billingClient = billingClient;
        this.failure = failure;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            fail();
            return;
        }
        // The inner callback captures the subs list, so the final decision has both lists at hand.
        billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, (subsResult, subs) -> {
            if (subsResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                fail();
                return;
            }
            billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, (inAppResult, inApp) -> {
                if (inAppResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    fail();
                } else if (!done) {
                    // done is set before endConnection, so any later onBillingServiceDisconnected
                    // finds it set and does nothing.
                    done = true;
                    billingClient.endConnection();
                    // One owned subscription and no in-app purchase gives true; two empty lists
                    // give false. Any listed purchase counts, whatever its purchase state.
                    success.invoke(!subs.isEmpty() || !inApp.isEmpty());
                }
            });
        });
    }

    @Override
    public void onBillingServiceDisconnected() {
        fail();
    }

    private void fail() {
        if (!done) {
            done = true;
            billingClient.endConnection();
            failure.invoke();
        }
    }
}

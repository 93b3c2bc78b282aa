/*
 * The billing client's builder needs a purchases-updated listener, so the splash supplies this
 * empty one; updates arriving during the check are dropped.
 */
package tasks;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

/**
 * Purchase-update listener of the splash's billing client. The splash buys nothing, so updates
 * are not acted on here; owned purchases are read by {@link LoadTask}.
 */
public final class LoadResult implements PurchasesUpdatedListener {

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
    }
}

/*
 * Holds the store callbacks and helpers that BillingService uses. PurchaseUpdateListener tracks
 * connection state and loads owned purchases once connected. BillingClientListener forwards the
 * purchases from a finished flow. queryPurchases refreshes both product types, and handlePurchases
 * acknowledges paid purchases. queryPurchases calls processPurchases with the product type and
 * true, while a flow result passes null and false. A confirmed acknowledgement calls
 * queryPurchases again, so its answers pass through processPurchases once more.
 */
package com.velnonor.billingclient

import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay

/** A billing call the store answered with something other than OK. */
class BillingException(message: String, val responseCode: Int) : Exception(message)

/**
 * Connection callbacks of the service's client (passed to startConnection): once connected, the
 * purchases the store holds for both product types are loaded into the service.
 */
class PurchaseUpdateListener(private val service: BillingService) : BillingClientStateListener {
    override fun onBillingSetupFinished(result: BillingResult) {
        val connected = result.responseCode == BillingResponseCode.OK
        // The flag is set on both outcomes, so a failed setup reads false instead of keeping an
        // earlier value.
        service.connectedState.value = connected
        if (connected) {
            queryPurchases(service)
        } else {
            Log.w("BillingService", "BillingSetup: ${result.responseCode} ${result.debugMessage}")
        }
    }

    override fun onBillingServiceDisconnected() {
        // Only the flag changes here; no reconnect starts from this callback.
        service.connectedState.value = false
    }
}

/** Purchases the store reports after a billing flow (passed to setListener). */
class BillingClientListener(private val service: BillingService) : PurchasesUpdatedListener {
    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        if (result.responseCode == BillingResponseCode.OK) {
            // A user cancel or any other non-OK code is only logged, so the service's lists keep
            // what they had.
            service.processPurchases(null, purchases, false)
        } else {
            Log.w("BillingService", "PurchasesUpdated: ${result.responseCode} ${result.debugMessage}")
        }
    }
}

/** Asks the store for the purchases of both types; the answers replace the service's lists. */
fun queryPurchases(service: BillingService) {
    // These are two separate asynchronous queries. Their callbacks may arrive in either order, and
    // each carries only its own product type.
    for (type in listOf(BillingClient.ProductType.SUBS, BillingClient.ProductType.INAPP)) {
        val params = QueryPurchasesParams.newBuilder().setProductType(type).build()
        service.billingClient.queryPurchasesAsync(params) { result, purchases ->
            if (result.responseCode == BillingResponseCode.OK) {
                // A failed query leaves that type's list as it was, and nothing is logged.
                service.processPurchases(type, purchases, true)
            }
        }
    }
}

/**
 * Acknowledges each purchase the store reports as paid and not yet acknowledged. When the store
 * confirms an acknowledgement, the purchases are loaded again, so the service's lists hold them as
 * the store now has them.
 */
suspend fun handlePurchases(purchases: List<Purchase>, service: BillingService) {
    var acknowledged = false
    for (purchase in purchases) {
        // Pending purchases and ones already acknowledged are skipped, so running this again on
        // the same list sends no second acknowledgement.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED || purchase.isAcknowledged) {
            continue
        }
        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        val deferred = CompletableDeferred<BillingResult>()
        // The callback-based acknowledge becomes a suspension. Each purchase waits for its answer
        // before the next one starts, so acknowledgements run one at a time.
        service.billingClient.acknowledgePurchase(params) { result -> deferred.complete(result) }
        val result = deferred.await()
        if (result.responseCode == BillingResponseCode.OK) {
            acknowledged = true
        } else {
            Log.w("BillingService", "BillingResponse: ${result.responseCode} ${result.debugMessage}")
        }
    }
    // One refresh runs after the loop, however many acknowledgements succeeded; when none did, no
    // query is sent.
    if (acknowledged) {
        queryPurchases(service)
    }
}

/** The pause between two checks of the connection. */
suspend fun retryDelay() {
    delay(300L)
}

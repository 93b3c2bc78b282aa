/*
 * Wraps a Play Billing client that is built and connected at construction. It offers suspend calls
 * to consume purchases and fetch product details, and a callback-style acknowledge. Product
 * details are cached by id, so a request whose ids are all cached skips the network. Purchase
 * lists go through processPurchases, which launches handlePurchases on a background scope and can
 * publish the list into a per-type state flow. Product queries first poll until the client reports
 * ready.
 */
package com.velnonor.billingclient

import android.content.Context
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BillingService(context: Context) : DefaultLifecycleObserver {
    /**
     * SupervisorJob keeps one failed handlePurchases launch from cancelling the scope and every
     * later launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    lateinit var billingClient: BillingClient
    val connectedState = MutableStateFlow(false)

    private val inAppPurchasesState = MutableStateFlow(listOf<Purchase>())
    val inAppPurchases = inAppPurchasesState.asStateFlow()

    private val subsPurchasesState = MutableStateFlow(listOf<Purchase>())
    val subsPurchases = subsPurchasesState.asStateFlow()

    private val purchaseEvents = MutableSharedFlow<List<Purchase>>()
    val purchaseEventsFlow = purchaseEvents.asSharedFlow()

    /**
     * Written only by successful queries and never cleared, so entries live as long as this
     * service.
     */
    private val productDetailsMap = mutableMapOf<String, ProductDetails>()
    /**
     * Since waitForConnection loops over 0..maxRetries, a value of 10 gives up to 11 readiness
     * checks.
     */
    private val maxRetries = 10

    init {
        val purchaseUpdateListener = PurchaseUpdateListener(this)
        val billingClientListener = BillingClientListener(this)
        billingClient = BillingClient.newBuilder(context)
            .setListener(billingClientListener)
            .enablePendingPurchases()
            .build()
        // The connection is started once, here; later calls do not reconnect and only poll
        // isReady.
        billingClient.startConnection(purchaseUpdateListener)
    }

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    suspend fun consumePurchase(purchase: Purchase) {
        val token = purchase.purchaseToken
        val params = ConsumeParams.newBuilder().setPurchaseToken(token).build()

        // Turns the callback into a suspension: await resumes once consumeAsync's listener
        // completes the deferred.
        val deferred = CompletableDeferred<BillingResult>()
        billingClient.consumeAsync(params) { result, _ ->
            deferred.complete(result)
        }
        val result = deferred.await()

        // Any non-OK code becomes a BillingException that carries the code, so callers must catch
        // it.
        when (result.responseCode) {
            BillingResponseCode.OK -> Unit
            else -> {
                Log.w("BillingService", "BillingResponse: ${result.responseCode} ${result.debugMessage}")
                throw BillingException(result.debugMessage, result.responseCode)
            }
        }
    }

    suspend fun queryProductDetails(
        productIds: List<String>,
        productType: String
    ): List<ProductDetails> {
        // Example: with a and b cached, [a] returns from the cache, but [a, c] queries both a and
        // c again. An empty list also returns here, as an empty result, so the require below never
        // sees it.
        if (productDetailsMap.keys.containsAll(productIds)) {
            return productIds.mapNotNull { id -> productDetailsMap[id] }
        }

        val products = productIds.map {
            // With this type, any non-empty id list throws before a query is built.
            if (productType == "first_party") {
                throw IllegalArgumentException("Serialized doc id must be provided for first party products.")
            } else {
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(it)
                    .setProductType(productType).build()
            }
        }
        require(products.isNotEmpty()) { "Product list cannot be empty." }
        val validParams = QueryProductDetailsParams.newBuilder()
            .setProductList(products)
            .build()

        // After the last failed check this throws a plain Exception rather than a
        // BillingException.
        if (!waitForConnection()) {
            throw Exception("Billing service initialization error.")
        }

        val response = withContext(Dispatchers.IO) {
            billingClient.queryProductDetails(validParams)
        }

        val result = response.billingResult
        val productDetailsList = response.productDetailsList

        return when (result.responseCode) {
            BillingResponseCode.OK -> {
                // Each returned detail replaces any cached entry with the same id. Ids the
                // response omits stay uncached, so the next request for them queries again.
                productDetailsList.orEmpty().let { details ->
                    details.forEach { product ->
                        productDetailsMap[product.productId] = product
                    }
                }
                productDetailsList.orEmpty()
            }

            else -> {
                Log.w("BillingService", "BillingResponse: ${result.responseCode} ${result.debugMessage}")
                throw BillingException(result.debugMessage, result.responseCode)
            }
        }
    }

    // Checks readiness up to maxRetries + 1 times, pausing after each check.
    private suspend fun waitForConnection(): Boolean {
        for (i in 0..maxRetries) {
            // The delay runs even on success, so a ready client still waits one pause before the
            // query.
            if (billingClient.isReady) {
                retryDelay()
                return true
            } else {
                retryDelay()
            }
        }
        return false
    }

    fun processPurchases(
        type: String?,
        purchases: List<Purchase>?,
        update: Boolean
    ) {
        Log.d("_pqr", "processPurchase size -> ${purchases?.size} | type -> $type")
        // A null or empty list only logs a warning; no handling is launched and no state changes.
        if (!purchases.isNullOrEmpty()) {
            scope.launch {
                handlePurchases(purchases, this@BillingService)
            }
            // Handling is already launched at this point, so an unknown type skips only the state
            // update. A known type replaces that flow's whole list.
            if (update) {
                val flow = when (type) {
                    BillingClient.ProductType.SUBS -> subsPurchasesState
                    BillingClient.ProductType.INAPP -> inAppPurchasesState
                    else -> return
                }
                flow.value = purchases
            }
        } else {
            Log.w("BillingService", "null purchase list")
        }
    }

    fun acknowledgePurchase(purchaseToken: String) {
        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()
        // Failures are only logged, and the caller gets no result back.
        billingClient.acknowledgePurchase(params) { result ->
            if (result.responseCode != BillingResponseCode.OK) {
                Log.w("BillingService", "BillingResponse: ${result.responseCode} ${result.debugMessage}")
            }
        }
    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}
}

// Stand-in for the one call the app makes into billing-ktx (not served): the suspending form of
// BillingClient.queryProductDetailsAsync, handed on to the served billing client.
package com.android.billingclient.api

import kotlinx.coroutines.CompletableDeferred

/**
 * A plain class, unlike billing-ktx's data class, so it has no equals or destructuring.
 */
class ProductDetailsResult(val billingResult: BillingResult, val productDetailsList: List<ProductDetails>?)

suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult {
    val deferred = CompletableDeferred<ProductDetailsResult>()
    queryProductDetailsAsync(params) { result, details -> deferred.complete(ProductDetailsResult(result, details)) }
    return deferred.await()
}

/*
 * Two jobs read PremiumViewModel's use cases and write its mutableState and mutableEvents. Three
 * blocks take PremiumActivity and update its views from those values or from the billing
 * connection. A product list fills the adapter, and a confirmed-purchase event closes the screen.
 * Subscriptions and the one-time product come from two PremiumUseCase instances, joined in each
 * job.
 */
package paywall

import android.widget.Toast
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.bramerel.resize_crop_compress_convert_image.presentation.screen.premium.PremiumActivity
import com.bramerel.resize_crop_compress_convert_image.presentation.screen.premium.PremiumViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop
import states.PremiumState
import kotlin.coroutines.Continuation

// The premium screen's coroutines. Each takes the completion argument of a suspend lambda, which
// its callers pass as null.

/** Loads the products of both types into the state; with no store, an empty list and the error. */
class LoadProductsJob(
    private val viewModel: PremiumViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.mutableState.value = try {
            // productsUseCase's products come first, then purchaseUseCase's. If either load
            // throws, neither list is kept, and the state carries the message, or the exception's
            // text when there is none.
            PremiumState(viewModel.productsUseCase.loadProducts() + viewModel.purchaseUseCase.loadProducts(), null)
        } catch (e: Exception) {
            PremiumState(emptyList<ProductDetails>(), e.message ?: e.toString())
        }
    }
}

/**
 * Watches the purchases the store holds: once one is paid and acknowledged, premium is granted
 * and the confirmed purchases go out as an event.
 */
class ObservePurchasesJob(
    private val viewModel: PremiumViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // combine emits only once both flows have a value, then again on every change of either,
        // each time with the two lists joined.
        combine(viewModel.productsUseCase.purchases, viewModel.purchaseUseCase.purchases) { subs, inApp -> subs + inApp }
            .collect { purchases ->
                val confirmed = purchases.filter {
                    // Pending or unacknowledged purchases are ignored; they count only in a later
                    // emission that shows them acknowledged.
                    it.purchaseState == Purchase.PurchaseState.PURCHASED && it.isAcknowledged
                }
                if (confirmed.isNotEmpty()) {
                    // Every later emission that still holds a confirmed purchase grants again and
                    // sends a new event.
                    viewModel.billingUseCase.grantPremium()
                    viewModel.mutableEvents.value = PremiumState(confirmed, null)
                }
            }
    }
}

/** Shows the state: the progress until the products are known, then the products, or the error. */
class PremiumStateCollector(
    private val activity: PremiumActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (PremiumState) -> Unit {
    override suspend fun invoke(state: PremiumState) {
        val products = state.items
        // A null list means loading. An empty list, as after an error, hides the progress and
        // shows no rows.
        activity.binding.progressBar.visibility = if (products == null) android.view.View.VISIBLE else android.view.View.GONE
        // items is a wildcard list, so filterIsInstance keeps only the ProductDetails entries the
        // adapter accepts.
        activity.adapter.setProducts(products.orEmpty().filterIsInstance<ProductDetails>())
        if (state.message != null) {
            // The toast text is fixed; state.message itself is never shown.
            Toast.makeText(activity.applicationContext, "Billing unavailable. Please check your device", Toast.LENGTH_SHORT).show()
        }
    }
}

/** A confirmed purchase closes the screen. */
class PremiumEventCollector(
    private val activity: PremiumActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (PremiumState) -> Unit {
    override suspend fun invoke(event: PremiumState) {
        // Any non-null list closes the screen, even an empty one.
        if (event.items != null) {
            activity.finish()
        }
    }
}

/** Tells the user when the billing connection drops while the screen is shown. */
class PremiumUiBlock(
    private val activity: PremiumActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // drop(1) skips the first value collected, so the connection state at the start gives no
        // toast. Each later false shows one, and a return to true is silent.
        activity.billingService.connectedState.drop(1).collect { connected ->
            if (!connected) {
                Toast.makeText(activity.applicationContext, "Connection fail", Toast.LENGTH_SHORT).show()
            }
        }
    }
}

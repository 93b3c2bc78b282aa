/*
 * Two instances, one per product type, share one billing service. loadProducts asks for the three
 * fixed product IDs under this instance's type.
 */
package usecases

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.velnonor.billingclient.BillingService
import kotlinx.coroutines.flow.StateFlow

/**
 * The premium products of one type (subscriptions, or the one-time purchase) and the purchases
 * the store holds of that type.
 */
class PremiumUseCase(private val billingService: BillingService, private val productType: String) {

    suspend fun loadProducts(): List<ProductDetails> =
        billingService.queryProductDetails(PRODUCT_IDS, productType)

    /**
     * SUBS selects the subscription purchases; any other type string selects the in-app purchases.
     */
    val purchases: StateFlow<List<Purchase>>
        get() = if (productType == BillingClient.ProductType.SUBS) billingService.subsPurchases else billingService.inAppPurchases

    companion object {
        @JvmField
        val PRODUCT_IDS = listOf(
            "com.bramerel.resize_crop_compress_convert_image.monthly_pack",
            "com.bramerel.resize_crop_compress_convert_image.yearly_pack",
            "com.bramerel.resize_crop_compress_convert_image.lifetime_pack"
        )
    }
}

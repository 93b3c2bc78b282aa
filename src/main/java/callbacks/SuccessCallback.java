/*
 * Function1 called with a tapped product. invoke treats target as the premium screen and hands the
 * product to its view model's billing use case. Any selector other than 2 does nothing and still
 * returns Unit.
 */
package callbacks;

import com.android.billingclient.api.ProductDetails;
import com.bramerel.resize_crop_compress_convert_image.presentation.screen.premium.PremiumActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A tapped product. Selector 2: the premium screen starts the store's purchase flow for it.
 */
public final class SuccessCallback implements Function1<ProductDetails, Unit> {
    public final int selector;
    public final Object target;

    public SuccessCallback(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public Unit invoke(ProductDetails product) {
        if (selector == 2) {
            // For selector 2, target must be a PremiumActivity, or this cast throws
            // ClassCastException.
            PremiumActivity activity = (PremiumActivity) target;
            activity.getViewModel().billingUseCase.launchPurchase(activity, product);
        }
        return Unit.INSTANCE;
    }
}

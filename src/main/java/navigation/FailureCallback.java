/*
 * LoadTask runs invoke when the store check fails. Since invoke only navigates, whatever premium
 * value was stored earlier stays in place.
 */
package navigation;

import android.app.Activity;
import android.content.Intent;

import com.bramerel.resize_crop_compress_convert_image.presentation.screen.main.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Splash step taken when the store cannot be reached: the premium flag stays as stored (unpaid
 * unless a purchase was seen before), the home screen opens and the splash closes. The int is the
 * selector of the merged lambda; the splash passes 3.
 */
public final class FailureCallback implements Function0<Unit> {
    public final int selector;
    public final Activity activity;

    public FailureCallback(int selector, Activity activity) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        // The home screen is started before finish, so the splash leaves the back stack and Back
        // from home does not return to it.
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
        return Unit.INSTANCE;
    }
}

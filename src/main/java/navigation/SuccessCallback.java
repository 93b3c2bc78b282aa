package navigation;

import android.app.Activity;
import android.content.Intent;

import com.bramerel.resize_crop_compress_convert_image.presentation.screen.main.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import state.AppState;

/**
 * Splash step taken once the store has answered: stores the premium flag, opens the home screen
 * and closes the splash. The int is the selector of the merged lambda; the splash passes 3.
 */
public final class SuccessCallback implements Function1<Boolean, Unit> {
    public final int selector;
    public final Activity activity;

    public SuccessCallback(int selector, Activity activity) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public Unit invoke(Boolean premium) {
        AppState.getInstance(activity).sharedPreferences.edit().putBoolean("premium", premium).apply();
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
        return Unit.INSTANCE;
    }
}

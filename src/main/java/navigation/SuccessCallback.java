/*
 * LoadTask runs invoke with whether any purchase is owned. The value goes to the "premium" key
 * before navigation, so the home screen reads the fresh flag. The flag is overwritten both ways: a
 * store reporting nothing owned clears an earlier true.
 */
package navigation;

import android.content.Intent;

import com.bramerel.resize_crop_compress_convert_image.presentation.screen.main.MainActivity;
import com.bramerel.resize_crop_compress_convert_image.presentation.screen.splashScreen.SplashScreenActivityKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Splash step taken once the store has answered: stores the premium flag in the splash's
 * injected AppState, opens the home screen and closes the splash. The int is the selector of the
 * merged lambda; the splash passes 3.
 */
public final class SuccessCallback implements Function1<Boolean, Unit> {
    public final int selector;
    public final SplashScreenActivityKt activity;

    public SuccessCallback(int selector, SplashScreenActivityKt activity) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public Unit invoke(Boolean premium) {
        // apply writes to disk later, but the in-memory SharedPreferences holds the value at once,
        // so MainActivity's read already sees it.
        activity.appState.sharedPreferences.edit().putBoolean("premium", premium).apply();
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
        return Unit.INSTANCE;
    }
}

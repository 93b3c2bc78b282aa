/*
 * Each getInstance call builds a new wrapper over the application context, so callers may pass any
 * Context. isPremium, isVip and isAdFree all read the same single flag.
 */
package state;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The premium flag: the boolean "premium" that a confirmed purchase writes. Every screen reads it
 * here; nothing else sets it.
 */
public final class AppState {
    /** The same store under the two names the purchase code writes through. */
    public final SharedPreferences preferences;
    public final SharedPreferences sharedPreferences;

    private AppState(Context context) {
        preferences = context.getSharedPreferences("app_state", Context.MODE_PRIVATE);
        sharedPreferences = preferences;
    }

    /** Android keeps one store per name, so every instance reads the same flag. */
    public static AppState getInstance(Context context) {
        return new AppState(context.getApplicationContext());
    }

    public boolean isPremium() {
        // Defaults to false, so a fresh install or cleared data counts as not premium until a
        // purchase or the splash check writes true.
        return preferences.getBoolean("premium", false);
    }

    public boolean isVip() {
        return isPremium();
    }

    public boolean isAdFree() {
        return isPremium();
    }
}

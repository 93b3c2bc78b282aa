/*
 * Shares the AdUtils interstitial stack with showInterstitial. An ad popped here leaves every
 * screen's cache, and one replacement load starts after the show.
 */
package interstitial;

import android.app.Activity;

import ads.AdUtils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import state.AppState;

/**
 * Runs a screen's action behind an interstitial: a non-premium user with a cached ad sees it first
 * and the action runs once it is closed; otherwise the action runs at once.
 */
public final class InterstitialHelper {
    private InterstitialHelper() {
    }

    public static void showAndRun(Activity activity, final Runnable action) {
        // For premium users, and whenever the cache is empty, the action runs synchronously,
        // before this method returns.
        if (AppState.getInstance(activity).isPremium() || AdUtils.interstitialAds.isEmpty()) {
            action.run();
            return;
        }
        InterstitialAd ad = AdUtils.interstitialAds.pop();
        // Both dismissal and a failed show run the action, so it runs whether the ad closes
        // normally or never appears.
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                action.run();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                action.run();
            }
        });
        ad.show(activity);
        AdUtils.loadInterstitial(activity.getApplicationContext());
    }
}

/*
 * Load callback that AdUtils hands to every interstitial load. A success adds one ad to the shared
 * stack. A failure leaves the stack as it was and starts nothing new, so the cache stays smaller
 * until a later show or preload starts another load.
 */
package ads;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Puts each loaded interstitial in AdUtils' cache; a failed load is only logged.
 */
public final class InterstitialCallback extends InterstitialAdLoadCallback {
    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        AdUtils.interstitialAds.push(interstitialAd);
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        Log.d("AdUtils", "Interstitial failed to load: " + loadAdError.getMessage());
    }
}

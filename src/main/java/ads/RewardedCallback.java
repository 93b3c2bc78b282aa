/*
 * Load callback passed to each rewarded load that preloadAds starts. A success adds the ad to the
 * shared rewarded stack. A failure only logs, under the same tag as the interstitial path, and
 * nothing here loads again.
 */
package ads;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Puts each loaded rewarded ad in AdUtils' cache; a failed load is only logged.
 */
public final class RewardedCallback extends RewardedAdLoadCallback {
    @Override
    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
        AdUtils.rewardedAds.push(rewardedAd);
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        Log.d("AdUtils", "Rewarded ad failed to load: " + loadAdError.getMessage());
    }
}

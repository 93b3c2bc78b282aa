package app.main.ui;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import com.bramerel.resize_crop_compress_convert_image.presentation.screen.main.MainActivity;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Callback for loading a rewarded ad.
 */
public final class RewardedAdCallback extends RewardedAdLoadCallback {
    public final MainActivity activity;

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // Both callbacks end by throwing NullPointerException when this callback was built with a
        // null activity.
        Intrinsics.checkNotNullParameter(adError, "adError");
        MainActivity activity = this.activity;
        int state = MainActivity.sharedState;
        Objects.requireNonNull(activity);
    }

    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        Intrinsics.checkNotNullParameter(rewardedAd, "rewardedAd");
        MainActivity activity = this.activity;
        int state = MainActivity.sharedState;
        Objects.requireNonNull(activity);
    }

    /**
     * @param activity the {@link MainActivity} this callback belongs to
     */
    public RewardedAdCallback(MainActivity activity) {
        super();
        this.activity = activity;
    }
}

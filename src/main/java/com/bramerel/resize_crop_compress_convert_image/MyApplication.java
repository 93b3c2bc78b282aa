/*
 * Sets up ads once at app start, but only when appSharePref does not report premium. It
 * initializes the Mobile Ads SDK, asks AdUtils to preload a batch of five, and then, for each
 * shared list in AdUtils that still holds fewer than five ads, starts one more interstitial or
 * rewarded load whose result goes to a new callback object.
 */
package com.bramerel.resize_crop_compress_convert_image;

import ads.AdUtils;
import ads.InterstitialCallback;
import ads.RewardedCallback;

import app.core.BaseApplication;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.ArrayList;
import java.util.List;

import state.AppState;

public final class MyApplication extends BaseApplication {

    /** Native ads loaded for the gallery rows. */
    public static final List<NativeAd> nativeAds = new ArrayList<>();

    /**
     * Premium state read in onCreate; nothing in this class assigns it, so it must be set before
     * super.onCreate returns.
     */
    public AppState appSharePref;

    @Override

    public final void onCreate() {
        super.onCreate();

        if (!appSharePref.isPremium()) {
            // Initialize the Mobile Ads SDK
            MobileAds.initialize(this);

            // The same target of five is given to the preload and used in both size checks below.
            int adCount = 5;
            AdUtils.preloadAds(this, adCount);

            // This check runs right after preloadAds returns, so it sees only ads already in the
            // list at that point.
            if (AdUtils.interstitialAds.size() < adCount) {
                String interstitialAdUnitId = getString(R.string.admob_interstitial_id);
                InterstitialCallback interstitialCallback = new InterstitialCallback();
                InterstitialAd.load(this, interstitialAdUnitId, AdUtils.adRequest, interstitialCallback);
            }

            if (AdUtils.rewardedAds.size() < adCount) {
                String rewardedAdUnitId = getString(R.string.admob_rewarded_ad_id);
                RewardedCallback rewardedCallback = new RewardedCallback();
                RewardedAd.load(this, rewardedAdUnitId, AdUtils.adRequest, rewardedCallback);
            }
        }
    }
}

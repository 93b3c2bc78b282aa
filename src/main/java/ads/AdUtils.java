/*
 * Keeps preloaded full-screen ads in two static stacks that every screen shares, and starts the
 * loads that fill them. The load callbacks push each finished ad onto its stack. Showing pops the
 * newest ad, and InterstitialHelper pops from the same interstitial stack. Whatever takes an ad
 * from a stack must also start its replacement load. One AdRequest, built once, serves every
 * interstitial, rewarded and banner load.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import com.bramerel.resize_crop_compress_convert_image.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.Stack;

/**
 * The app's ads: the cached interstitial and rewarded ads that the load callbacks fill, the banner
 * load and the interstitial shown between screens. Each shown interstitial leaves the cache and
 * one new load takes its place.
 */
public final class AdUtils {
    /**
     * Last in, first out: the most recently loaded ad is shown first. Stack's methods are
     * synchronized, so a push from a load callback and a pop on the UI thread do not interleave.
     */
    public static final Stack<InterstitialAd> interstitialAds = new Stack<>();
    public static final Stack<RewardedAd> rewardedAds = new Stack<>();
    public static final AdRequest adRequest = new AdRequest.Builder().build();

    private AdUtils() {
    }

    /** Starts one load of each kind for every ad that the caches lack of count. */
    public static void preloadAds(Context context, int count) {
        // Counting starts at the current size, so with count 2 and one cached ad exactly one load
        // starts; a count at or below the size starts none.
        for (int i = interstitialAds.size(); i < count; i++) {
            loadInterstitial(context);
        }
        for (int i = rewardedAds.size(); i < count; i++) {
            RewardedAd.load(context, context.getString(R.string.admob_rewarded_ad_id), adRequest, new RewardedCallback());
        }
    }

    public static void loadInterstitial(Context context) {
        InterstitialAd.load(context, context.getString(R.string.admob_interstitial_id), adRequest, new InterstitialCallback());
    }

    public static void loadBanner(AdView adView) {
        adView.loadAd(adRequest);
    }

    public static void loadBannerAd(AdView adView) {
        loadBanner(adView);
    }

    /**
     * Shows the newest cached interstitial, if any, and starts a load to replace it. Returns
     * whether one was shown.
     */
    public static boolean showInterstitial(Activity activity) {
        if (interstitialAds.isEmpty()) {
            return false;
        }
        interstitialAds.pop().show(activity);
        // The replacement load starts right after the show, so the cache returns to its size
        // before the pop once that load arrives.
        loadInterstitial(activity.getApplicationContext());
        return true;
    }

    public static boolean showInterstitialAd(Activity activity) {
        return showInterstitial(activity);
    }
}

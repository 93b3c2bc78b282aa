/*
 * Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves. Plain
 * replacement with only the members the app calls: it never contacts an ad server and never shows
 * an ad. Loads answer on the main thread with an empty stand-in ad; showing one reports it shown
 * and closed at once.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class InterstitialAd extends FullScreenAd {
    InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
        // Always succeeds and ignores its arguments; the SDK can call onAdFailedToLoad instead.
        deliver(callback, new InterstitialAd());
    }

    public void show(Activity activity) {
        showAndClose();
    }
}

/*
 * Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves. Plain
 * replacement with only the members the app calls: it never contacts an ad server and never shows
 * an ad. Loads answer on the main thread with an empty stand-in ad; showing one reports it shown
 * and closed at once.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** What the stand-in interstitial and rewarded ads share: a show that opens and closes at once. */
public abstract class FullScreenAd {
    private FullScreenContentCallback callback;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    protected void showAndClose() {
        final FullScreenContentCallback shown = callback;
        if (shown == null) {
            return;
        }
        shown.onAdShowedFullScreenContent();
        new Handler(Looper.getMainLooper()).post(shown::onAdDismissedFullScreenContent);
    }

    /** Hands a new ad to the load callback on the main thread, as the SDK does. */
    protected static <T> void deliver(final AdLoadCallback<T> callback, final T ad) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(ad));
    }
}

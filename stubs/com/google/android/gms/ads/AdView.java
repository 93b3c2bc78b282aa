/*
 * Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves. Plain
 * replacement with only the members the app calls: it never contacts an ad server and never shows
 * an ad. Loads answer on the main thread with an empty stand-in ad; showing one reports it shown
 * and closed at once.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A banner slot; it stays empty. */
public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * An empty body, where the SDK would request a banner and show it.
     */
    public void loadAd(AdRequest adRequest) {
    }
}

/*
 * Frame layout that inflates the small native-ad layout as its only child and fills the headline
 * view from a NativeAd.
 */
package com.example.admob_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bramerel.resize_crop_compress_convert_image.R;
import com.google.android.gms.ads.nativead.NativeAd;

public final class AdMobViewBanner extends FrameLayout {
    public AdMobViewBanner(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);

        // Inflated with no parent, so the layout's own root is returned and not yet attached.
        View view = LayoutInflater.from(context).inflate(R.layout.av_native_small, null, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }

        View rootView = (ConstraintLayout) view;
        super.removeAllViews();
        // For a detached view getRootView returns the view itself, so the inflated layout becomes
        // the sole child after removeAllViews.
        super.addView(rootView.getRootView());
    }

    /** Shows the given native ad's headline in the inflated layout. */
    public final void setNativeAdView(NativeAd nativeAd) {
        ((TextView) findViewById(R.id.ad_headline)).setText(nativeAd.getHeadline());
    }
}

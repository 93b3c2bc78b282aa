package app.ads;

import com.bramerel.resize_crop_compress_convert_image.MyApplication;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Stores every loaded native ad in the application's shared list.
 */
public final class NativeAdCollector implements NativeAd.OnNativeAdLoadedListener {
    /**
     * Shared stateless instance; every ad passed to onNativeAdLoaded() is appended to MyApplication.nativeAds,
     * with no check for duplicates.
     */
    public static final NativeAdCollector INSTANCE= new NativeAdCollector();

    @Override
    public final void onNativeAdLoaded(final NativeAd nativeAd) {
        MyApplication.nativeAds.add(nativeAd);
    }
}

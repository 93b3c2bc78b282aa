package app.ads;

import c.f.b.b.a.d0.c_2;

import com.example.demo.photocompressorimageresizer.MyApplication;

/**
 * Stores every loaded native ad in the application's shared list.
 */
public final class NativeAdCollector implements c_2.c_3 {
    /**
     * Shared stateless instance; every ad passed to a() is appended to MyApplication.nativeAds,
     * with no check for duplicates.
     */
    public static final NativeAdCollector INSTANCE= new NativeAdCollector();

    @Override
    public final void a(final c_2 nativeAd) {
        MyApplication.nativeAds.add(nativeAd);
    }
}

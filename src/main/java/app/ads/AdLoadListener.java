package app.ads;

import android.util.Log;

import c.f.b.b.a.c_2;
import c.f.b.b.a.m;

/**
 * Both overrides only log under the "MyApplication" tag.
 */
public final class AdLoadListener extends c_2 {

        @Override
        public void c(m adError) {
            Log.d("MyApplication", "onAdFailedToLoad: " + adError);
        }

        @Override
        public void f() {
            Log.d("MyApplication", "onAdLoaded: ");
        }

}

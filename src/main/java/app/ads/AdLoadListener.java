/*
 * Ad listener that only writes each load success or failure, with the error, to the debug log
 * under the tag MyApplication.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class AdLoadListener extends AdListener {

        @Override
        public void onAdFailedToLoad(LoadAdError adError) {
            Log.d("MyApplication", "onAdFailedToLoad: " + adError);
        }

        @Override
        public void onAdLoaded() {
            Log.d("MyApplication", "onAdLoaded: ");
        }

}

package com.bramerel.resize_crop_compress_convert_image;

import adconfig.RequestConfig;

import ads.AdUtils;
import ads.InterstitialCallback;
import ads.RewardedCallback;

import adsclient.AdsSettingManager;
import adsclient.ClientFlags;
import adsclient.InitTask;
import adsclient.RequestConfigParcel;
import adsclient.SettingInitListener;

import android.os.RemoteException;

import app.BaseApplication;

import base.CompatDelegate;
import base.SerialTaskExecutor;

import com.google.android.gms.internal.ads.eg;
import com.google.android.gms.internal.ads.ff;
import com.google.android.gms.internal.ads.os;
import com.google.android.gms.internal.ads.qq;
import com.google.android.gms.internal.ads.ts;
import com.google.android.gms.internal.ads.xl;

import interstitial.InterstitialLoader;

import java.util.Stack;

import prefs.AppState;

import tint.TintResources;

/**
 * For non-premium users, starts the Mobile Ads SDK once and begins loading interstitial and
 * rewarded ads.
 */
public final class MyApplication extends BaseApplication {

    public AppState appSharePref;

    @Override

    public final void onCreate() {
        super.onCreate();
        SerialTaskExecutor executor = CompatDelegate.sharedExecutor;
        int tintState = TintResources.state;

        AppState appState = this.appSharePref;

        // Premium users skip all ad setup below.
        if (!appState.isPremium()) {
            Stack stack = AdUtils.rewardedAds;

            // Initialize the Mobile Ads SDK unless it is already initializing or initialized
            AdsSettingManager manager = AdsSettingManager.getInstance();
            boolean shouldInitialize = false;
            // The check-and-set under stateLock lets exactly one caller proceed. Later calls see
            // isInitializing or isInitialized and skip.
            synchronized (manager.stateLock) {
                if (!manager.isInitializing && !manager.isInitialized) {
                    manager.isInitializing = true;
                    shouldInitialize = true;
                }
            }
            if (shouldInitialize) {
                synchronized (manager.settingLock) {
                    try {
                        manager.prepareClient(this);
                        manager.client.setInitializationListener(new SettingInitListener(manager));
                        manager.client.setAdapterSource(new xl());
                        RequestConfig requestConfig = manager.requestConfig;
                        // The request configuration is pushed only when either tag is other than
                        // -1.
                        if (requestConfig.primaryTag != -1 || requestConfig.secondaryTag != -1) {
                            try {
                                manager.client.setRequestConfiguration(new RequestConfigParcel(requestConfig));
                            } catch (RemoteException e) {
                                ts.e("Unable to set request configuration parcel.", e);
                            }
                        }
                    } catch (RemoteException e) {
                        // A failure here is only logged, and flag reading and the thread choice
                        // below still run.
                        ts.h("MobileAdsSettingManager initialization failed", e);
                    }
                    ff.a(this);
                    // Both branches also need the w9 flag. The first match runs InitTask on os.a,
                    // the second on os.b; otherwise initialization runs synchronously on this
                    // thread.
                    if (((Boolean) eg.a.m()).booleanValue() && ((Boolean) ClientFlags.instance.flags.read(ff.w9)).booleanValue()) {
                        ts.b("Initializing on bg thread");
                        os.a.execute(new InitTask(manager, this, 0));
                    } else if (((Boolean) eg.b.m()).booleanValue() && ((Boolean) ClientFlags.instance.flags.read(ff.w9)).booleanValue()) {
                        os.b.execute(new InitTask(manager, this, 1));
                    } else {
                        ts.b("Initializing on calling thread");
                        manager.initializeInternal(this);
                    }
                }
            }

            // Target of five cached ads of each kind.
            int adCount = 5;
            AdUtils.preloadAds(this, adCount);

            // A single extra load starts when the cache holds fewer than five, however large the
            // shortfall.
            if (AdUtils.interstitialAds.size() < adCount) {
                String string = getString(R.string.admob_interstitial_id);
                InterstitialCallback interstitialCallback = new InterstitialCallback();
                InterstitialLoader.load(this, string, AdUtils.adRequest, interstitialCallback);
            }

            if (AdUtils.rewardedAds.size() < adCount) {
                String string2 = getString(R.string.admob_rewarded_ad_id);
                RewardedCallback rewardedCallback = new RewardedCallback();
                qq.a(this, string2, AdUtils.adRequest, rewardedCallback);
            }
        }
    }
}

package com.example.demo.photocompressorimageresizer.screens.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.file.util.AppPreferences;
import app.ui.binding.LoadingBinding;
import c.b.a.a.c_2;
import c.b.a.a.d_2;
import c.b.a.a.e_2;
import c.b.a.a.g_2;
import c.b.a.a.h_2;
import c.e.a.a.a.d.m;

import com.android.billingclient.api.Purchase;
import com.example.demo.photocompressorimageresizer.screens.main.MainActivity;
import com.github.ybq.android.spinkit.SpinKitView;
import com.bramerel.resize_crop_compress_convert_image.R;

import e.b.c.j_2;

import java.util.List;
import java.util.Objects;

public final class SplashScreenActivity extends j_2 implements h_2 {
    public LoadingBinding binding;

    public c_2 billingClient;

    public Purchase.a subsPurchases;

    public Purchase.a inAppPurchases;

    @Override
    public void l(g_2 billingResult, List<Purchase> list) {
        h.l.b.j_2.e(billingResult, "p0");
    }

    @Override
    public void onCreate(Bundle bundle) {
        try {

            super.onCreate(bundle);
            View inflate = getLayoutInflater().inflate(R.layout.activity_splash_screen, null, false);
            int viewId = R.id.imageId;
            ImageView imageView = (ImageView) inflate.findViewById(R.id.imageId);
            if (imageView != null) {
                viewId = R.id.logoId;
                ImageView imageView2 = (ImageView) inflate.findViewById(R.id.logoId);
                if (imageView2 != null) {
                    viewId = R.id.spin_kitId;
                    SpinKitView spinKitView = (SpinKitView) inflate.findViewById(R.id.spin_kitId);
                    if (spinKitView != null) {
                        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                        LoadingBinding loadingBinding = new LoadingBinding(constraintLayout, imageView, imageView2, spinKitView);
                        h.l.b.j_2.d(loadingBinding, "ActivitySplashScreenBind\u2026g.inflate(layoutInflater)");
                        this.binding = loadingBinding;
                        setContentView(constraintLayout);
                        m sprite = new m();
                        LoadingBinding loadingBinding2 = this.binding;
                        if (loadingBinding2 != null) {
                            loadingBinding2.spinner.setIndeterminateDrawable(sprite);
                            d_2 client = new d_2(true, this, this);
                            this.billingClient = client;
                            client.e(new e_2() {

                                @Override
                                public void a(g_2 billingResult) {
                                    h.l.b.j_2.e(billingResult, "billingResult");
                                    c_2 subsClient = SplashScreenActivity.this.billingClient;
                                    if (subsClient != null) {
                                        Purchase.a subs = subsClient.c("subs");
                                        if (subs != null) {
                                            SplashScreenActivity.this.subsPurchases = subs;
                                        }
                                    }
                                    c_2 inAppClient = SplashScreenActivity.this.billingClient;
                                    if (inAppClient != null) {
                                        Purchase.a inApp = inAppClient.c("inapp");
                                        if (inApp != null) {
                                            SplashScreenActivity.this.inAppPurchases = inApp;
                                        }
                                    }
                                    AppPreferences preferences = AppPreferences.getInstance(SplashScreenActivity.this.getApplicationContext());
                                    h.l.b.j_2.d(preferences, "AppsSharedPref.getInstance(applicationContext)");
                                    Purchase.a subsResult = SplashScreenActivity.this.subsPurchases;
                                    List<Purchase> inAppList = null;
                                    List<Purchase> subsList;
                                    if (subsResult != null) {
                                        subsList = subsResult.a;
                                    } else {
                                        subsList = null;
                                    }
                                    Objects.requireNonNull(subsList);
                                    // Premium when any subscription or in-app purchase is owned
                                    boolean premium;
                                    if (subsList.size() <= 0) {
                                        Purchase.a inAppResult = SplashScreenActivity.this.inAppPurchases;
                                        if (inAppResult != null) {
                                            inAppList = inAppResult.a;
                                        }
                                        Objects.requireNonNull(inAppList);
                                        if (inAppList.size() <= 0) {
                                            premium = false;
                                        } else {
                                            premium = true;
                                        }
                                    } else {
                                        premium = true;
                                    }
                                    preferences.sharedPreferences.edit().putBoolean("premium", premium).apply();
                                }

                                @Override
                                public void b() {
                                }
                            });
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

                                @Override // java.lang.Runnable
                                public final void run() {
                                    Intent intent = new Intent(SplashScreenActivity.this, MainActivity.class);
                                    SplashScreenActivity.this.startActivity(intent);
                                    SplashScreenActivity.this.finish();
                                }
                            }, 2000);
                            return;
                        }
                        h.l.b.j_2.j("binding");
                        throw null;
                    }
                }
            }
            String resourceName = inflate.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } catch (Throwable th) {
            throw th;
        }
    }
}

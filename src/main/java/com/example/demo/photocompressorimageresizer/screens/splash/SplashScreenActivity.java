/*
 * Shows a splash layout with a three-dot spinner, works out from the billing service whether the
 * user owns any purchase, and opens the main screen after two seconds. The two jobs run
 * independently. The purchase check connects, queries subscriptions, then queries in-app items
 * inside that callback, and finally writes a "premium" preference. The timed navigation fires 2000
 * ms after onCreate whether or not the queries have answered. onCreate throws if any of the three
 * views is missing from the layout.
 */
package com.example.demo.photocompressorimageresizer.screens.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.app.AppCompatActivity;

import state.AppState;
import app.ui.binding.LoadingBinding;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.bramerel.resize_crop_compress_convert_image.presentation.screen.main.MainActivity;
import com.github.ybq.android.spinkit.SpinKitView;
import com.github.ybq.android.spinkit.style.ThreeBounce;
import com.bramerel.resize_crop_compress_convert_image.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

public final class SplashScreenActivity extends AppCompatActivity implements PurchasesUpdatedListener {
    public LoadingBinding binding;

    public BillingClient billingClient;

    /**
     * Set by the subscription query callback, which runs before the in-app query is even started.
     */
    public List<Purchase> subsPurchases;

    /**
     * Set by the in-app query callback, so when savePremium runs both lists are already assigned.
     */
    public List<Purchase> inAppPurchases;

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        Intrinsics.checkNotNullParameter(billingResult, "p0");
    }

    @Override
    public void onCreate(Bundle bundle) {
        try {

            super.onCreate(bundle);
            // Inflated without a parent because the root itself is passed to setContentView below.
            View rootView = getLayoutInflater().inflate(R.layout.activity_splash_screen, null, false);
            // viewId always holds the id currently being looked up, so a failed lookup falls
            // through to the exception at the end with that id's name.
            int viewId = R.id.imageId;
            ImageView imageView = (ImageView) rootView.findViewById(R.id.imageId);
            if (imageView != null) {
                viewId = R.id.logoId;
                ImageView logoView = (ImageView) rootView.findViewById(R.id.logoId);
                if (logoView != null) {
                    viewId = R.id.spin_kit;
                    SpinKitView spinKitView = (SpinKitView) rootView.findViewById(R.id.spin_kit);
                    if (spinKitView != null) {
                        // The layout's root must be a ConstraintLayout, or this cast throws.
                        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                        LoadingBinding loadingBinding = new LoadingBinding(constraintLayout, imageView, logoView, spinKitView);
                        Intrinsics.checkNotNullExpressionValue(loadingBinding, "ActivitySplashScreenBind\u2026g.inflate(layoutInflater)");
                        this.binding = loadingBinding;
                        setContentView(constraintLayout);
                        ThreeBounce sprite = new ThreeBounce();
                        LoadingBinding currentBinding = this.binding;
                        if (currentBinding != null) {
                            currentBinding.spinner.setIndeterminateDrawable(sprite);
                            // The activity is its own purchase listener, so the client reports
                            // updates to onPurchasesUpdated above.
                            BillingClient client = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
                            this.billingClient = client;
                            client.startConnection(new BillingClientStateListener() {

                                @Override
                                public void onBillingSetupFinished(BillingResult billingResult) {
                                    Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                                    // Without a store there are no purchases to read, and the
                                    // stored flag stays as it is.
                                    if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                                        return;
                                    }
                                    BillingClient connectedClient = SplashScreenActivity.this.billingClient;
                                    // The queries are chained rather than run in parallel so that
                                    // savePremium runs once, after both lists exist. Neither
                                    // query's result code is checked; whatever list arrives is
                                    // stored.
                                    connectedClient.queryPurchasesAsync("subs", (subsResult, subs) -> {
                                        SplashScreenActivity.this.subsPurchases = subs;
                                        connectedClient.queryPurchasesAsync("inapp", (inAppResult, inApp) -> {
                                            SplashScreenActivity.this.inAppPurchases = inApp;
                                            savePremium();
                                        });
                                    });
                                }

                                /**
                                 * Writes "premium" once both queries have answered.
                                 */
                                private void savePremium() {
                                    AppState preferences = AppState.getInstance(SplashScreenActivity.this.getApplicationContext());
                                    Intrinsics.checkNotNullExpressionValue(preferences, "AppsSharedPref.getInstance(applicationContext)");
                                    List<Purchase> inAppList = null;
                                    List<Purchase> subsList = SplashScreenActivity.this.subsPurchases;
                                    // Throws if the subscription query delivered a null list.
                                    Objects.requireNonNull(subsList);
                                    // Premium when any subscription or in-app purchase is owned
                                    boolean premium;
                                    // For example, 2 subscriptions gives true without reading the
                                    // in-app list, 0 subscriptions and 1 in-app item gives true,
                                    // and 0 and 0 gives false.
                                    if (subsList.size() <= 0) {
                                        inAppList = SplashScreenActivity.this.inAppPurchases;
                                        Objects.requireNonNull(inAppList);
                                        if (inAppList.size() <= 0) {
                                            premium = false;
                                        } else {
                                            premium = true;
                                        }
                                    } else {
                                        premium = true;
                                    }
                                    // apply() writes in the background, so a reader right after
                                    // this may still see the old value.
                                    preferences.sharedPreferences.edit().putBoolean("premium", premium).apply();
                                }

                                @Override
                                public void onBillingServiceDisconnected() {
                                }
                            });
                            // The 2000 ms delay does not wait for billing, so the main screen can
                            // open before "premium" is written.
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

                                @Override // java.lang.Runnable
                                public final void run() {
                                    Intent intent = new Intent(SplashScreenActivity.this, MainActivity.class);
                                    SplashScreenActivity.this.startActivity(intent);
                                    // Finishing removes the splash from the back stack, so Back
                                    // from the main screen does not return here.
                                    SplashScreenActivity.this.finish();
                                }
                            }, 2000);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
            }
            // Reached only when a lookup returned null; for example, a missing spinner reports the
            // resource name of R.id.spin_kit.
            String resourceName = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } catch (Throwable th) {
            throw th;
        }
    }
}

/*
 * Shows the splash screen and starts a billing connection. It inflates the splash layout, confirms
 * that its image, logo and spinner views exist, then sets the layout as content. After that it
 * builds a billing client with pending purchases enabled and hands a LoadTask, holding success and
 * failure callbacks, to the connection start. If any view is absent, it throws an exception naming
 * that view instead.
 */
package com.bramerel.resize_crop_compress_convert_image.presentation.screen.splashScreen;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.billingclient.api.BillingClient;
import com.github.ybq.android.spinkit.SpinKitView;
import com.bramerel.resize_crop_compress_convert_image.R;

import base.BaseActivity;

import navigation.FailureCallback;
import navigation.SuccessCallback;

import tasks.LoadResult;
import tasks.LoadTask;

import state.AppState;

public final class SplashScreenActivityKt extends BaseActivity {
   public static final int INITIAL_STATE = 0;
   public AppState appState;

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      View view = this.getLayoutInflater().inflate(R.layout.activity_splash_screen, null, false);
      // Verify that every required child view exists in the inflated layout
      int missingId = R.id.imageId;
      if ((ImageView)view.findViewById(R.id.imageId) != null) {
         // missingId is advanced before each lookup, so a failure reports the first view that came
         // back null.
         missingId = R.id.logoId;
         if ((ImageView)view.findViewById(R.id.logoId) != null) {
            missingId = R.id.spin_kit;
            if ((SpinKitView)view.findViewById(R.id.spin_kit) != null) {
               // The layout's root must be a ConstraintLayout, or this cast throws.
               ConstraintLayout layout = (ConstraintLayout)view;
               setContentView(layout);
               SuccessCallback successCallback = new SuccessCallback(3, this);
               FailureCallback failureCallback = new FailureCallback(3, this);
               LoadResult purchasesListener = new LoadResult();
               BillingClient billingClient = BillingClient.newBuilder(this).setListener(purchasesListener).enablePendingPurchases().build();
               // The billing client is passed to LoadTask along with both callbacks.
               billingClient.startConnection(new LoadTask(successCallback, billingClient, failureCallback));
               // Returning here skips the missing-view exception below.
               return;
            }
         }
      }

      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public SplashScreenActivityKt() {
      super(2);
   }
}

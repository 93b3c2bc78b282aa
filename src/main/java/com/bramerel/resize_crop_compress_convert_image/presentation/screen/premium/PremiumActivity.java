/*
 * Builds the premium screen. onCreate inflates the layout and checks that every expected view
 * exists. It wraps the root and the views it needs in an ActivityPremiumBinding, then connects the
 * PremiumViewModel to the screen. The view model's state and events flows are handed to collectors
 * that hold this activity, and product loading and purchase observation run as coroutines in the
 * view model's scope on the IO dispatcher. billingService must be assigned before onStart, which
 * attaches it through BillingConnection; onDestroy detaches it.
 */
package com.bramerel.resize_crop_compress_convert_image.presentation.screen.premium;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import callbacks.SuccessCallback;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.velnonor.billingclient.BillingService;
import com.bramerel.resize_crop_compress_convert_image.R;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import databinding.ActivityPremiumBinding;

import extras.ExtrasProducer;

import lifecycles.LifecycleBlockRunner;

import paywall.LoadProductsJob;
import paywall.ObservePurchasesJob;
import paywall.PremiumEventCollector;
import paywall.PremiumStateCollector;
import paywall.PremiumUiBlock;
import paywall.ProductsAdapter;
import paywall.ViewModelProducer;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;

public final class PremiumActivity extends BaseActivity {
    public static final int STABILITY;

    public BillingService billingService;
    public ActivityPremiumBinding binding;
    /**
     * Built when the activity is constructed, with a callback that holds this activity; onCreate
     * attaches it to the products RecyclerView once the binding exists.
     */
    public final ProductsAdapter adapter = new ProductsAdapter(new SuccessCallback(2, this));
    /**
     * Resolves the view model lazily, so constructing the activity creates no view model; the
     * first getViewModel call, made in onCreate after setContentView, does.
     */
    public final ViewModelLazy viewModelLazy;

    static {
        STABILITY = 0;
    }

    public PremiumActivity() {
        super(1);
        ViewModelProducer factoryProducer = new ViewModelProducer(this, 0);
        // ViewModelLazy takes the class, then the store producer (ViewModelProducer with 1), then
        // the factory producer (ViewModelProducer with 0), then the extras producer, in that
        // order, so swapping the two ViewModelProducer arguments changes which one supplies the
        // store and which the factory.
        viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(PremiumViewModel.class), new ViewModelProducer(this, 1), factoryProducer, new ExtrasProducer(null, 1, this));
    }

    /**
     * Every call returns the same cached instance.
     */
    public final PremiumViewModel getViewModel() {
        return (PremiumViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent and not attached; setContentView at the end of
        // the check block installs it.
        View view = getLayoutInflater().inflate(R.layout.activity_premium, null, false);
        // Holds the ID of the view being checked, so that after a break it names the first view
        // that was not found.
        int id;
        // Every view of the layout must be present; the first missing one is reported below.
        missingView:
        {
            id = R.id.CropCardViewId;
            if ((MaterialCardView) view.findViewById(id) == null) {
                break missingView;
            }
            id = R.id.CustomResolutionId;
            if ((ConstraintLayout) view.findViewById(id) == null) {
                break missingView;
            }
            id = R.id.HighQualityCompressionId;
            if ((ConstraintLayout) view.findViewById(id) == null) {
                break missingView;
            }
            id = R.id.NoAdsId;
            if ((ConstraintLayout) view.findViewById(id) == null) {
                break missingView;
            }
            id = R.id.UnlimitedPhotoId;
            if ((ConstraintLayout) view.findViewById(id) == null) {
                break missingView;
            }
            id = R.id.attribute_Id;
            if ((ConstraintLayout) view.findViewById(id) == null) {
                break missingView;
            }
            id = R.id.compressConstraintViewId;
            if ((ConstraintLayout) view.findViewById(id) == null) {
                break missingView;
            }
            id = R.id.compress_icon_Id;
            if ((LinearLayout) view.findViewById(id) == null) {
                break missingView;
            }
            id = R.id.compress_Id;
            if ((MaterialTextView) view.findViewById(id) == null) {
                break missingView;
            }
            id = R.id.constraintViewId;
            if ((ConstraintLayout) view.findViewById(id) == null) {
                break missingView;
            }
            id = R.id.cropConstraintViewId;
            if ((ConstraintLayout) view.findViewById(id) == null) {
                break missingView;
            }
            id = R.id.crop_free_image_Id;
            if ((LinearLayout) view.findViewById(id) == null) {
                break missingView;
            }
            id = R.id.crop_icon_Id;
            if ((LinearLayout) view.findViewById(id) == null) {
                break missingView;
            }
            id = R.id.crop_Id;
            if ((MaterialTextView) view.findViewById(id) == null) {
                break missingView;
            }
            id = R.id.crop_premium_image_Id;
            if ((LinearLayout) view.findViewById(id) == null) {
                break missingView;
            }
            id = R.id.cropViewId;
            if ((ConstraintLayout) view.findViewById(id) == null) {
                break missingView;
            }
            // Only the close image, the five gap views, the products list and the progress bar are
            // kept in locals, because those are the views passed into the binding; the other
            // lookups only prove the view exists.
            id = R.id.cross_image_id;
            ImageView crossImage = (ImageView) view.findViewById(id);
            if (crossImage == null) {
                break missingView;
            }
            id = R.id.custom_resolution_premium_image_Id;
            if ((LinearLayout) view.findViewById(id) == null) {
                break missingView;
            }
            id = R.id.custom_resolution_resize_icon_Id;
            if ((LinearLayout) view.findViewById(id) == null) {
                break missingView;
            }
            id = R.id.custom_resolution_resize_Id;
            if ((MaterialTextView) view.findViewById(id) == null) {
                break missingView;
            }
            id = R.id.featureCardViewId;
            if ((MaterialCardView) view.findViewById(id) == null) {
                break missingView;
            }
            id = R.id.featureTextId;
            if ((MaterialTextView) view.findViewById(id) == null) {
                break missingView;
            }
            id = R.id.free_image_custom_resolution_Id;
            if ((LinearLayout) view.findViewById(id) == null) {
                break missingView;
            }
            id = R.id.free_image_high_quality_Id;
            if ((LinearLayout) view.findViewById(id) == null) {
                break missingView;
            }
            id = R.id.free_image_Id;
            if ((LinearLayout) view.findViewById(id) == null) {
                break missingView;
            }
            id = R.id.free_image_no_ads_Id;
            if ((LinearLayout) view.findViewById(id) == null) {
                break missingView;
            }
            id = R.id.free_image_unlimited_photo_Id;
            if ((LinearLayout) view.findViewById(id) == null) {
                break missingView;
            }
            id = R.id.freeTextId;
            if ((MaterialTextView) view.findViewById(id) == null) {
                break missingView;
            }
            id = R.id.gap_compress_view_id;
            View gapCompressView = view.findViewById(id);
            if (gapCompressView == null) {
                break missingView;
            }
            id = R.id.gap_crop_view_id;
            View gapCropView = view.findViewById(id);
            if (gapCropView == null) {
                break missingView;
            }
            id = R.id.gap_liner_id;
            View gapLiner = view.findViewById(id);
            if (gapLiner == null) {
                break missingView;
            }
            id = R.id.gap_no_ads_id;
            View gapNoAds = view.findViewById(id);
            if (gapNoAds == null) {
                break missingView;
            }
            id = R.id.gap_resize_view_id;
            View gapResizeView = view.findViewById(id);
            if (gapResizeView == null) {
                break missingView;
            }
            id = R.id.high_quality_compress_icon_Id;
            if ((LinearLayout) view.findViewById(id) == null) {
                break missingView;
            }
            id = R.id.high_quality_compress_Id;
            if ((MaterialTextView) view.findViewById(id) == null) {
                break missingView;
            }
            id = R.id.high_quality_premium_image_Id;
            if ((LinearLayout) view.findViewById(id) == null) {
                break missingView;
            }
            id = R.id.layout_premium;
            if ((ConstraintLayout) view.findViewById(id) == null) {
                break missingView;
            }
            id = R.id.no_ads_icon_Id;
            if ((LinearLayout) view.findViewById(id) == null) {
                break missingView;
            }
            id = R.id.no_ads_Id;
            if ((MaterialTextView) view.findViewById(id) == null) {
                break missingView;
            }
            id = R.id.no_ads_premium_image_Id;
            if ((LinearLayout) view.findViewById(id) == null) {
                break missingView;
            }
            id = R.id.offer_text;
            if ((MaterialTextView) view.findViewById(id) == null) {
                break missingView;
            }
            id = R.id.premium_image_Id;
            if ((LinearLayout) view.findViewById(id) == null) {
                break missingView;
            }
            id = R.id.premiumTextId;
            if ((MaterialTextView) view.findViewById(id) == null) {
                break missingView;
            }
            id = R.id.products_adapter;
            RecyclerView productsList = (RecyclerView) view.findViewById(id);
            if (productsList == null) {
                break missingView;
            }
            id = R.id.progress_circular;
            ProgressBar progressBar = (ProgressBar) view.findViewById(id);
            if (progressBar == null) {
                break missingView;
            }
            id = R.id.resizeCardViewId;
            if ((MaterialCardView) view.findViewById(id) == null) {
                break missingView;
            }
            id = R.id.resizeConstraintViewId;
            if ((ConstraintLayout) view.findViewById(id) == null) {
                break missingView;
            }
            id = R.id.resize_free_image_Id;
            if ((LinearLayout) view.findViewById(id) == null) {
                break missingView;
            }
            id = R.id.resize_icon_Id;
            if ((LinearLayout) view.findViewById(id) == null) {
                break missingView;
            }
            id = R.id.resize_Id;
            if ((MaterialTextView) view.findViewById(id) == null) {
                break missingView;
            }
            id = R.id.resize_premium_image_Id;
            if ((LinearLayout) view.findViewById(id) == null) {
                break missingView;
            }
            id = R.id.resizeViewId;
            if ((ConstraintLayout) view.findViewById(id) == null) {
                break missingView;
            }
            id = R.id.unlimited_photo_icon_Id;
            if ((LinearLayout) view.findViewById(id) == null) {
                break missingView;
            }
            id = R.id.unlimited_photo_Id;
            if ((MaterialTextView) view.findViewById(id) == null) {
                break missingView;
            }
            id = R.id.unlimited_photo_premium_image_Id;
            if ((LinearLayout) view.findViewById(id) == null) {
                break missingView;
            }
            id = R.id.upgrade_to_premium_id;
            if ((MaterialTextView) view.findViewById(id) == null) {
                break missingView;
            }
            // The root of activity_premium must itself be a ConstraintLayout; any other root type
            // makes this cast throw ClassCastException.
            ConstraintLayout layout = (ConstraintLayout) view;
            // The binding receives the root plus the eight views kept above, and later reads in
            // onCreate go through it.
            this.binding = new ActivityPremiumBinding(layout, crossImage, gapCompressView, gapCropView, gapLiner, gapNoAds, gapResizeView, productsList, progressBar);
            setContentView(layout);
            // This first call creates the view model or, after the activity is recreated, returns
            // the instance already kept for this screen.
            PremiumViewModel viewModel = getViewModel();
            PremiumStateCollector stateCollector = new PremiumStateCollector(this, null);
            LifecycleBlockRunner.collectWhileStarted(this, viewModel.state, stateCollector);
            // The view model's scope belongs to the view model, not the activity, so this job is
            // not cancelled when the activity is recreated, and each new onCreate launches another
            // LoadProductsJob in the same scope.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new LoadProductsJob(viewModel, null));
            PremiumEventCollector eventCollector = new PremiumEventCollector(this, null);
            LifecycleBlockRunner.collectWhileStarted(this, viewModel.events, eventCollector);
            // Purchase observation is launched in the same way as product loading: IO dispatcher
            // and view model scope, started once for each onCreate.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new ObservePurchasesJob(viewModel, null));
            PremiumUiBlock uiBlock = new PremiumUiBlock(this, null);
            // With EmptyCoroutineContext the block runs on the lifecycle scope's own dispatcher
            // and is cancelled when the activity is destroyed, unlike the two view model jobs
            // above.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LifecycleBlockRunner(this, uiBlock, null));
            ActivityPremiumBinding currentBinding = this.binding;
            // binding was assigned a few steps earlier on this path, so this throw is not reached
            // here.
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            currentBinding.productsList.setAdapter(this.adapter);
            ActivityPremiumBinding currentBinding2 = this.binding;
            if (currentBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Closing finishes the activity, which leads to onDestroy and the billing detach.
            currentBinding2.crossImage.setOnClickListener(v -> finish());
            return;
        }
        // getResourceName gives the full "package:id/name" form, so a layout without NoAdsId, for
        // example, stops at that check and reports "Missing required view with ID:
        // <package>:id/NoAdsId".
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onStart() {
        // attach runs on every start, while detach runs only once, in onDestroy, so a screen that
        // is stopped and started again calls attach more than once before one detach.
        super.onStart();
        BillingService billingService = this.billingService;
        if (billingService != null) {
            BillingConnection.attach(billingService);
        } else {
            // Reaching onStart before billingService has been assigned ends here with the
            // uninitialized-property exception.
            Intrinsics.throwUninitializedPropertyAccessException("billingService");
            throw null;
        }
    }

    @Override
    public final void onDestroy() {
        BillingService billingService = this.billingService;
        if (billingService != null) {
            // Detach happens before super.onDestroy; if billingService is unassigned, the
            // exception is thrown and super.onDestroy is never called.
            BillingConnection.detach(billingService);
            super.onDestroy();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("billingService");
            throw null;
        }
    }
}

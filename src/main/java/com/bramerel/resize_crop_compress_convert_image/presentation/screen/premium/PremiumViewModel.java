package com.bramerel.resize_crop_compress_convert_image.presentation.screen.premium;

import androidx.lifecycle.ViewModel;

import checks.NullChecks;

import com.velnonor.billingclient.BillingService;

import crop.UCropOptions;

import flows.MutableStateStream;
import flows.ReadOnlyStateStream;
import flows.StateStreams;

import gallery.GalleryListener;

import states.PremiumState;

import usecases.PremiumUseCase;

/**
 * Holds the premium screen's use cases and billing service and exposes state and events as
 * read-only streams.
 */
public final class PremiumViewModel extends ViewModel {
    public final PremiumUseCase productsUseCase;
    public final PremiumUseCase purchaseUseCase;
    public final GalleryListener billingUseCase;
    public final BillingService billingService;
    /**
     * State and events both start from an empty PremiumState(null, null) until something updates
     * them.
     */
    public final MutableStateStream mutableState = StateStreams.create(new PremiumState(null, null));
    public final ReadOnlyStateStream state = new ReadOnlyStateStream(mutableState);
    public final MutableStateStream mutableEvents = StateStreams.create(new PremiumState(null, null));
    public final ReadOnlyStateStream events = new ReadOnlyStateStream(mutableEvents);

    public PremiumViewModel(UCropOptions uCropOptions, PremiumUseCase productsUseCase, PremiumUseCase purchaseUseCase, GalleryListener galleryListener, BillingService billingService) {
        // Only billingService is checked for null. The other arguments are stored as given, and
        // uCropOptions is not kept.
        NullChecks.checkParameterNotNull(billingService, "billingService");
        this.productsUseCase = productsUseCase;
        this.purchaseUseCase = purchaseUseCase;
        // The GalleryListener argument is stored under the name billingUseCase.
        this.billingUseCase = galleryListener;
        this.billingService = billingService;
    }
}

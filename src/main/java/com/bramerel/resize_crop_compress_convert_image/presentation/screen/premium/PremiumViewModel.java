/*
 * Holds the premium screen's use cases and BillingService and exposes two read-only StateFlows,
 * state and events. Each wraps a private mutable flow that starts with an empty PremiumState.
 * PremiumActivity collects both flows and launches product loading and purchase observation in
 * this view model's scope.
 */
package com.bramerel.resize_crop_compress_convert_image.presentation.screen.premium;

import androidx.lifecycle.ViewModel;

import com.velnonor.billingclient.BillingService;

import crop.UCropOptions;

import gallery.GalleryListener;

import states.PremiumState;

import usecases.PremiumUseCase;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class PremiumViewModel extends ViewModel {
    public final PremiumUseCase productsUseCase;
    public final PremiumUseCase purchaseUseCase;
    public final GalleryListener billingUseCase;
    public final BillingService billingService;
    /**
     * Both flows start at PremiumState(null, null), so a collector receives that value before any
     * update.
     */
    public final MutableStateFlow<PremiumState> mutableState = StateFlowKt.MutableStateFlow(new PremiumState(null, null));
    public final StateFlow<PremiumState> state = FlowKt.asStateFlow(mutableState);
    /**
     * A StateFlow keeps only its latest value and skips a value equal to the current one, so an
     * event set twice in a row reaches collectors once, and a collector that starts later still
     * receives the last event.
     */
    public final MutableStateFlow<PremiumState> mutableEvents = StateFlowKt.MutableStateFlow(new PremiumState(null, null));
    public final StateFlow<PremiumState> events = FlowKt.asStateFlow(mutableEvents);

    public PremiumViewModel(UCropOptions uCropOptions, PremiumUseCase productsUseCase, PremiumUseCase purchaseUseCase, GalleryListener billingUseCase, BillingService billingService) {
        // Only billingService is null-checked; a null there throws before any field is assigned,
        // while the other arguments are stored as given.
        Intrinsics.checkNotNullParameter(billingService, "billingService");
        this.productsUseCase = productsUseCase;
        this.purchaseUseCase = purchaseUseCase;
        this.billingUseCase = billingUseCase;
        this.billingService = billingService;
    }
}

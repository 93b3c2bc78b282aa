package com.bramerel.resize_crop_compress_convert_image.presentation.screen.main;

import state.AppState;

import androidx.lifecycle.ViewModel;

/**
 * Keeps no state: its only constructor reads the VIP status of the AppState it is given and
 * discards the result.
 */
public final class MainViewModel  extends ViewModel{

    public MainViewModel(AppState appState) {
        super();
        appState.isVip();
    }
}

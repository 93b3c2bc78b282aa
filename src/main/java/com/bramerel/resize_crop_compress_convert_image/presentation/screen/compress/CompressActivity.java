/*
 * Entry screen for compression that only inflates activity_compress after the base activity's own
 * setup.
 */
package com.bramerel.resize_crop_compress_convert_image.presentation.screen.compress;

import android.os.Bundle;

import com.bramerel.resize_crop_compress_convert_image.R;

import base.BaseActivity;

public class CompressActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compress);
    }
}

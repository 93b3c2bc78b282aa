/*
 * Shows the resized file with Glide next to three labels built from the extras: size, resolution
 * and a path string. The back button only calls onBackPressed, and nothing is deleted when this
 * screen closes.
 */
package com.bramerel.resize_crop_compress_convert_image.presentation.screen.resize;

import state.AppState;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bramerel.resize_crop_compress_convert_image.R;

import base.BaseActivity;

import java.io.File;
import java.util.Objects;

public class ViewResizeImage extends BaseActivity implements View.OnClickListener {

    public ImageView imageView;
    public ImageView backButton;
    public TextView sizeText;
    public TextView resolutionText;
    public TextView locationText;
    public File imageFile;
    public String sizeValue, resolutionValue, locationValue;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_view_resize_image);

        imageView = findViewById(R.id.imageViewId);
        backButton = findViewById(R.id.backButton);
        sizeText = findViewById(R.id.sizeTextId);
        resolutionText = findViewById(R.id.resolutionTextId);
        locationText = findViewById(R.id.locationTextId);

        // requireNonNull makes missing extras fail here with a NullPointerException, and the later
        // getExtras calls rely on that check. The location label comes from the separate "path"
        // extra, not from the File.
        imageFile = (File) Objects.requireNonNull(getIntent().getExtras()).get("image");
        sizeValue = (String) getIntent().getExtras().get("size");
        resolutionValue = (String) getIntent().getExtras().get("resolution");
        locationValue = (String) getIntent().getExtras().get("path");

        AppState.getInstance(this).isPremium();

        Glide.with(this)
                .load(imageFile)
                .encodeQuality(100)
                .into(imageView);

        sizeText.setText("Size:  " + sizeValue);
        resolutionText.setText("Resolution:  " + resolutionValue);
        locationText.setText("Location:  " + locationValue);


        backButton.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backButton) {
            onBackPressed();
        }
    }
}

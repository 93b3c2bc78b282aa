/*
 * Shows a compressed image passed as a File extra together with its size, resolution and saved
 * location, each given as a string extra and printed after a fixed label. The back button just
 * calls onBackPressed.
 */
package com.bramerel.resize_crop_compress_convert_image.presentation.screen.compress;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import state.AppState;

import com.bumptech.glide.Glide;
import com.bramerel.resize_crop_compress_convert_image.R;

import java.io.File;

public class ViewCompressedImage extends AppCompatActivity implements View.OnClickListener {
    public TextView sizeText;
    public TextView resolutionText;
    public TextView locationText;
    public String size;
    public String resolution;
    public String path;
    public ImageView imageView;
    public ImageView backButton;
    public File imageFile;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_view_compressed_image);
        this.imageView = (ImageView) findViewById(R.id.imageViewId);
        this.backButton = (ImageView) findViewById(R.id.backButton);
        this.sizeText = (TextView) findViewById(R.id.sizeTextId);
        this.resolutionText = (TextView) findViewById(R.id.resolutionTextId);
        this.locationText = (TextView) findViewById(R.id.locationTextId);
        AppState.getInstance(this).isPremium();
        // getExtras() must be non-null and each key must hold the cast type: "image" a File, the
        // other three Strings; a missing string key prints as "null" after its label.
        this.imageFile = (File) getIntent().getExtras().get("image");
        this.size = (String) getIntent().getExtras().get("size");
        this.resolution = (String) getIntent().getExtras().get("resolution");
        this.path = (String) getIntent().getExtras().get("path");
        // Glide loads the file asynchronously and sets it on the view when ready.
        Glide.with(this).asDrawable().load(this.imageFile).encodeQuality(100).into(this.imageView);
        this.sizeText.setText("Size:  " + this.size);
        this.resolutionText.setText("Resolution:  " + this.resolution);
        this.locationText.setText("Location:  " + this.path);
        this.backButton.setOnClickListener(this);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (view.getId() == R.id.backButton) {
            onBackPressed();
        }
    }
}

/*
 * Displays one image with size, resolution and location labels, all taken from the launching
 * intent. The crop result screen supplies the cropped Uri, its size text, a "W X H" resolution and
 * the saved path. The back button returns to the previous screen.
 */
package com.bramerel.resize_crop_compress_convert_image.presentation.screen.crop;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder;
import com.bramerel.resize_crop_compress_convert_image.R;

import state.AppState;

public class ViewCropResult extends AppCompatActivity implements View.OnClickListener {
    public ImageView resultImageView, backButton;
    public TextView sizeText, resolutionText, locationText;
    public Uri imageUri;
    public String sizeValue, resolutionValue, locationValue;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_crop_result);

        resultImageView = findViewById(R.id.imageViewId);
        backButton = findViewById(R.id.backButton);
        sizeText = findViewById(R.id.sizeTextId);
        resolutionText = findViewById(R.id.resolutionTextId);
        locationText = findViewById(R.id.locationTextId);

        AppState.getInstance(this).isAdFree();


        // Extras must be present; "path" is null if the image hasn't been saved yet.
        imageUri = (Uri) getIntent().getExtras().get("image");
        sizeValue = (String) getIntent().getExtras().get("size");
        resolutionValue = (String) getIntent().getExtras().get("resolution");
        locationValue = (String) getIntent().getExtras().get("path");

        // The quality option asks for 100 whenever Glide encodes a bitmap from this load into its
        // disk cache.
        Glide.with(this)
                .load(imageUri)
                .set(BitmapEncoder.COMPRESSION_QUALITY, 100)
                .into(resultImageView);

        // Each label prefixes its value as received, with no formatting or null handling of its
        // own.
        sizeText.setText("Size:  " + sizeValue);
        resolutionText.setText("Resolution:  " + resolutionValue);
        locationText.setText("Location:  " + locationValue);

        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.backButton) {
            onBackPressed();
        }
    }
}

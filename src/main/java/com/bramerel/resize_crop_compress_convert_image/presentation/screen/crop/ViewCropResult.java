package com.bramerel.resize_crop_compress_convert_image.presentation.screen.crop;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.b_2;
import com.bumptech.glide.m_2;
import com.bramerel.resize_crop_compress_convert_image.R;

import e.o_2;

import state.AppState;

/**
 * Shows a cropped image full screen, with its size, resolution and saved location read from the
 * intent extras.
 */
public class ViewCropResult extends o_2 implements View.OnClickListener {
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


        // The intent must carry extras, since getExtras returns null otherwise. The keys match
        // those CropResultActivity puts.
        imageUri = (Uri) getIntent().getExtras().get("image");
        sizeValue = (String) getIntent().getExtras().get("size");
        resolutionValue = (String) getIntent().getExtras().get("resolution");
        locationValue = (String) getIntent().getExtras().get("path");

        ((m_2) b_2.b(this)
                .c(this)
                .m(imageUri)
                .m(c3.b_2.n, 100))
                .y(resultImageView);

        sizeText.setText("Size:  " + sizeValue);
        resolutionText.setText("Resolution:  " + resolutionValue);
        // A null path from an unsaved image prints as "Location:  null" through string
        // concatenation.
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

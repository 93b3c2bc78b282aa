/*
 * Shows one image file full screen, together with its size, pixel resolution and path. onCreate
 * takes the path from the "path" intent extra and formats the file length. It reads the width and
 * height by decoding only the image header through the content resolver, then lets Glide load the
 * same file URI into the ImageView. A banner ad is loaded and hidden for VIP users, and the back
 * button leaves the screen and then shows an interstitial to non-VIP users.
 */
package com.bramerel.resize_crop_compress_convert_image.presentation.screen.gallery;

import state.AppState;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;
import com.bramerel.resize_crop_compress_convert_image.R;

import host.HostActivity;

import java.io.File;
import java.io.InputStream;

import app.file.util.FileUtil;

import ads.AdUtils;

public class FullScreenActivity extends HostActivity implements View.OnClickListener {
    /**
     * Both stay 0 when reading the bounds throws, so the label then reads "Resolution:  0 X 0".
     */
    public int imageWidth,imageHeight;
    public ImageView imageView;
    public TextView sizeText, resolutionText, locationText;
    public String filePath, formattedSize;
    public Uri imageUri;
    public File imageFile;
    public ImageView backButton;
    public AdView bannerAd;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen);
        imageView = findViewById(R.id.imageViewId);
        backButton = findViewById(R.id.backButton);
        sizeText = findViewById(R.id.sizeTextId);
        resolutionText = findViewById(R.id.resolutionTextId);
        locationText = findViewById(R.id.locationTextId);
        bannerAd = findViewById(R.id.bannerAd);
        AdUtils.loadBanner(bannerAd);
        if (AppState.getInstance(this).isVip()) {
            bannerAd.setVisibility(View.GONE);
        }

        Bundle extras = getIntent().getExtras();
        // The launching intent must carry extras with a "path" string; a null path makes the File
        // constructor below throw.
        filePath = extras.getString("path");
        imageFile = new File(filePath);

        // File.length() gives 0 for a file that does not exist, so a stale path reaches the size
        // label as a zero length instead of failing here.
        formattedSize = FileUtil.formatSize(imageFile.length());
        imageUri = Uri.fromFile(imageFile);

        try {
            BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
            // With bounds-only decoding no bitmap is allocated: the decoder only fills outWidth
            // and outHeight, which are -1 when the data cannot be decoded, giving "-1 X -1".
            bmpFactoryOptions.inJustDecodeBounds = true;
            InputStream input = getContentResolver().openInputStream(imageUri);
            BitmapFactory.decodeStream(input, null, bmpFactoryOptions);
            input.close();

            imageWidth = bmpFactoryOptions.outWidth;
            imageHeight = bmpFactoryOptions.outHeight;
        } catch (Exception ignored) {
        }

        Glide.with(this).load(imageUri).into(imageView);
        sizeText.setText("Size:  " + formattedSize);
        resolutionText.setText("Resolution:  " + String.valueOf(imageWidth) + " X " + String.valueOf(imageHeight));
        locationText.setText("Location:  " + filePath);

        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backButton) {
            // onBackPressed finishes this screen first, and the interstitial is then shown from
            // the finishing activity.
            onBackPressed();
            if (!AppState.getInstance(this).isVip()) {
                AdUtils.showInterstitial(this);
            }
        }
    }
}

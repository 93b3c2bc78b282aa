/*
 * Reads the picked image's pixel size without decoding it, turns it upright for EXIF rotation, and
 * offers resize targets derived from that size: a third, half or three quarters of the width,
 * seven fixed preset widths, or a width and height typed by the user. Every target height is a
 * width divided by the stored aspect ratio. onCreate computes all sizes and labels once. onClick
 * maps the checked radio button to a mode number and hands the image URI, the sizes and the
 * original dimensions to ResizeResultActivity through intent extras. Non-premium users see a
 * banner here and get an interstitial after leaving through next or back.
 */
package com.bramerel.resize_crop_compress_convert_image.presentation.screen.resize;

import state.AppState;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;
import com.bramerel.resize_crop_compress_convert_image.R;

import base.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import app.file.util.FileUtil;

import listeners.DimensionWatcher;
import listeners.ImageLoadListener;
import app.core.resize.ResolutionRadioListener;

import ads.AdUtils;

public class ResizeSettingActivity extends BaseActivity implements View.OnClickListener {

    public ImageView imagePreview;
    public ImageView backButton;
    public TextView nextButton;
    public TextView resolutionText;
    public TextView imageNameText;
    public TextView sizeText;

    public AppCompatRadioButton customRadio;
    public AppCompatRadioButton popularRadio;
    public AppCompatRadioButton mediumRadio;
    public AppCompatRadioButton largeRadio;
    public AppCompatRadioButton smallRadio;
    public AppCompatRadioButton radio480x640;
    public AppCompatRadioButton radio600x800;
    public AppCompatRadioButton radio768x1024;
    public AppCompatRadioButton radio960x1280;
    public AppCompatRadioButton radio1024x1366;
    public AppCompatRadioButton radio1200x1600;
    public AppCompatRadioButton radio1440x1920;
    public EditText widthInput;
    public EditText heightInput;
    public RadioGroup resolutionRadioGroup;
    public RadioGroup sizeRadioGroup;
    public RadioGroup editRadioGroup;

    /**
     * Content URI parsed from the "image" extra. It is used for the Glide loads and for reading
     * bounds, and it is passed on as a string.
     */
    public Uri imageUri;
    /**
     * Pixel dimensions as the image is displayed, after the EXIF swap in onCreate. They stay 0
     * when the bounds could not be read.
     */
    public int originalWidth;
    public int originalHeight;
    public String extension;
    /**
     * Text copies of the dimensions and of the formatted byte size, sent unchanged to the result
     * screen.
     */
    public String widthBeforeResize;
    public String heightBeforeResize;
    public String sizeBeforeResize;

    /**
     * Byte length of the file returned by FileUtil.getFileFromUri, not of the content URI itself.
     */
    public long imageLength;
    public int newHeightCustom;
    public int newWidthLarge, newWidthMedium, newWidthSmall, newWidthCustom;
    /**
     * Width divided by height as a float. Every derived height is a width divided by this value,
     * with the fraction dropped by the int cast.
     */
    public float aspectRatio;
    public File imageFile;
    /**
     * The preview size mirrors the Small option, so the preview bitmap is decoded at a third of
     * the original width.
     */
    public int previewHeight, smallHeight, mediumHeight, largeHeight;
    public int previewWidth;

    public DimensionWatcher widthWatcher;
    public DimensionWatcher heightWatcher;
    public ScrollView scrollView;
    public AdView bannerAd;

    public static final int DEFAULT_MARK = 0;

    /**
     * Sent as the "mark" extra: 1 small, 2 medium, 3 large, 4 custom, and 5 to 11 for the presets
     * from 480 to 1440 wide, in that order. It stays 0 until next is pressed.
     */
    public int resizeMode;
    /**
     * Preset widths are fixed whatever the original size, so a preset can be wider than the
     * source. Only the heights follow the aspect ratio.
     */
    public int newWidth480;
    public int newHeight480;
    public int newWidth600;
    public int newHeight600;
    public int newWidth768;
    public int newHeight768;
    public int newWidth960;
    public int newHeight960;
    public int newWidth1024;
    public int newHeight1024;
    public int newWidth1200;
    public int newHeight1200;
    public int newWidth1440;
    public int newHeight1440;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resize_setting);

        customRadio = findViewById(R.id.radio_custom_resolution);
        popularRadio = findViewById(R.id.resolutionIdPopular);
        resolutionText = findViewById(R.id.resolutionId);
        imagePreview = findViewById(R.id.selectedImagePreview);
        imageNameText = findViewById(R.id.imageNameId);
        mediumRadio = findViewById(R.id.radio_medium);
        largeRadio = findViewById(R.id.radio_large);
        smallRadio = findViewById(R.id.radio_small);
        backButton = findViewById(R.id.backButton);
        nextButton = findViewById(R.id.nextButton);
        sizeText = findViewById(R.id.sizeId);
        scrollView = findViewById(R.id.scrollViewId);
        sizeRadioGroup = findViewById(R.id.radioGroupId);
        resolutionRadioGroup = findViewById(R.id.resolutionRadioGroupId);
        editRadioGroup = findViewById(R.id.editRadioId);

        radio480x640 = findViewById(R.id.resolution480X640);
        radio600x800 = findViewById(R.id.resolution600X800);
        radio768x1024 = findViewById(R.id.resolutionId768X1024);
        radio960x1280 = findViewById(R.id.resolutionId960X1280);
        radio1024x1366 = findViewById(R.id.resolutionId1024X1366);
        radio1200x1600 = findViewById(R.id.resolutionId1200X1600);
        radio1440x1920 = findViewById(R.id.resolutionId1440X1920);

        widthInput = findViewById(R.id.widthId);
        heightInput = findViewById(R.id.heightId);
        bannerAd = findViewById(R.id.bannerAd);


        // The banner request starts before the premium check. For premium users the view is only
        // hidden afterwards.
        AdUtils.loadBannerAd(bannerAd);

        if (AppState.getInstance(this).isPremium()) {
            bannerAd.setVisibility(View.GONE);
        } else {
            bannerAd.setVisibility(View.VISIBLE);
        }


        // Without extras none of the size fields are filled, yet the radio groups, watchers and
        // buttons below are still wired.
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            imageUri = Uri.parse(extras.getString("image"));
            Glide.with(this)
                    .load(imageUri)
                    .override(500, 400)
                    .into(imagePreview);

            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Bounds-only decoding fills outWidth and outHeight from the image header without
                // allocating pixels, so a large photo costs no bitmap memory here.
                options.inJustDecodeBounds = true;

                InputStream inputStream = getContentResolver().openInputStream(imageUri);
                // A null stream leaves originalWidth at 0, and a failed decode sets outWidth to
                // -1. Both cases end in the error toast further down.
                if (inputStream != null) {
                    BitmapFactory.decodeStream(inputStream, null, options);
                    inputStream.close();
                    originalWidth = options.outWidth;
                    originalHeight = options.outHeight;
                    // These strings are taken before the EXIF swap below, so for a 90 or 270
                    // degree image the swap sets them again from the swapped sides.
                    widthBeforeResize = String.valueOf(originalWidth);
                    heightBeforeResize = String.valueOf(originalHeight);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            imageFile = null;
            try {
                // The EXIF tags are read from a local file because this ExifInterface is built
                // from a path, not from the URI stream.
                imageFile = FileUtil.getFileFromUri(ResizeSettingActivity.this, imageUri);

                String filePath = imageFile.getAbsolutePath();
                ExifInterface exifInterface = new ExifInterface(filePath);
                int orientation = exifInterface.getRotationDegrees();

                // Rotated images report swapped dimensions
                if (orientation == 90 || orientation == 270) {
                    // Example: a photo stored as 4000 x 3000 with rotation 90 becomes 3000 x 4000,
                    // the way it is shown on screen. Rotation 180 keeps the sides as they are.
                    int temp = originalWidth;
                    originalWidth = originalHeight;
                    originalHeight = temp;
                    widthBeforeResize = String.valueOf(originalWidth);
                    heightBeforeResize = String.valueOf(originalHeight);
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
            // A pick that could not be copied, or whose bounds could not be read, has nothing to
            // resize.
            if (imageFile == null || originalWidth <= 0) {
                // finish followed by return stops onCreate before the listeners are attached, so
                // no size label or click handler works with the zero values.
                Toast.makeText(this, R.string.error_notification_selected_image, Toast.LENGTH_SHORT).show();
                finish();
                return;
            }

            imageNameText.setText(imageFile.getName());

            // Example: 4000 x 3000 gives 1.3333.
            aspectRatio = (float) originalWidth / (float) originalHeight;
            // Worked example for a 2000 x 1000 image (ratio 2.0): Small is 666 x 333, Medium 1000
            // x 500, Large 1500 x 750, and the 480 preset 480 x 240. Integer division and the
            // casts drop fractions, so 2000 / 3 gives 666.
            newWidthSmall = originalWidth / 3;
            smallHeight = (int) (newWidthSmall / aspectRatio);
            smallRadio.setText("Small (" + newWidthSmall + " X " + smallHeight + ")");

            previewHeight = smallHeight;
            previewWidth = newWidthSmall;
            Log.d("ResizeSettingActivity", "onCreate2: " + previewWidth + " " + previewHeight);
            // This must run after previewWidth and previewHeight are set, because the Glide request
            // uses them as its target size.
            loadPreviewImage();

            newWidthMedium = originalWidth / 2;
            mediumHeight = (int) (newWidthMedium / aspectRatio);
            mediumRadio.setText("Medium (" + newWidthMedium + " X " + mediumHeight + ")");

            // The multiplication happens in double and the cast then truncates, so a 1001-wide
            // image gives 750.
            newWidthLarge = (int) (originalWidth * .75);
            largeHeight = (int) (newWidthLarge / aspectRatio);
            largeRadio.setText("Large (" + newWidthLarge + " X " + largeHeight + ")");

            newWidth480 = 480;
            newHeight480 = (int) (newWidth480 / aspectRatio);
            radio480x640.setText(newWidth480 + " X " + newHeight480);

            newWidth600 = 600;
            newHeight600 = (int) (newWidth600 / aspectRatio);
            radio600x800.setText(newWidth600 + " X " + newHeight600);

            newWidth768 = 768;
            newHeight768 = (int) (newWidth768 / aspectRatio);
            radio768x1024.setText(newWidth768 + " X " + newHeight768);

            newWidth960 = 960;
            newHeight960 = (int) (newWidth960 / aspectRatio);
            radio960x1280.setText(newWidth960 + " X " + newHeight960);

            newWidth1024 = 1024;
            newHeight1024 = (int) (newWidth1024 / aspectRatio);
            radio1024x1366.setText(newWidth1024 + " X " + newHeight1024);

            newWidth1200 = 1200;
            newHeight1200 = (int) (newWidth1200 / aspectRatio);
            radio1200x1600.setText(newWidth1200 + " X " + newHeight1200);

            newWidth1440 = 1440;
            newHeight1440 = (int) (newWidth1440 / aspectRatio);
            radio1440x1920.setText(newWidth1440 + " X " + newHeight1440);

            // If the name has no dot, lastIndexOf returns -1, the substring starts at 0, and the
            // whole file name becomes the extension.
            imageLength = imageFile.length();
            // Takes the text after the last dot of the file name. "photo.jpg" gives
            // "jpg", and "a.b.png" gives "png".
            extension = imageFile.getName().substring(imageFile.getName().lastIndexOf('.') + 1);
            sizeBeforeResize = FileUtil.formatSize(imageLength);
        }
        // Both groups are hidden whether or not extras arrived. The size group's listener receives
        // this activity so it can act on the choice.
        resolutionRadioGroup.setVisibility(View.GONE);
        editRadioGroup.setVisibility(View.GONE);

        sizeRadioGroup.setOnCheckedChangeListener(new ResolutionRadioListener(this));

        // Each watcher gets this activity and a flag: true for the width field and false for the
        // height field.
        widthWatcher = new DimensionWatcher(this, true);
        heightWatcher = new DimensionWatcher(this, false);

        widthInput.addTextChangedListener(widthWatcher);
        heightInput.addTextChangedListener(heightWatcher);

        Log.d("ResizeSettingActivity", "onCreate: " + widthInput.isFocused());

        nextButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

    }

    /**
     * Puts every precomputed size in the intent, not only the chosen one, so the receiving screen
     * picks by the "mark" value. The interstitial call comes after startActivity and is made only
     * for non-premium users.
     */
    public final void openResultActivity() {
        Intent intent = new Intent(ResizeSettingActivity.this, ResizeResultActivity.class);
        intent.putExtra("image", imageUri.toString());
        intent.putExtra("mark", resizeMode);
        intent.putExtra("len", imageLength);
        intent.putExtra("newWidthSmall", newWidthSmall);
        intent.putExtra("newWidthMedium", newWidthMedium);
        intent.putExtra("newWidthLarge", newWidthLarge);
        intent.putExtra("aspectRatio", aspectRatio);
        intent.putExtra("extension", extension);
        intent.putExtra("newWidthCustom", newWidthCustom);
        intent.putExtra("newHeightCustom", newHeightCustom);
        intent.putExtra("newHeight480", newWidth480);
        intent.putExtra("newHeight600", newWidth600);
        intent.putExtra("newHeight768", newWidth768);
        intent.putExtra("newHeight960", newWidth960);
        intent.putExtra("newHeight1024", newWidth1024);
        intent.putExtra("newHeight1200", newWidth1200);
        intent.putExtra("newHeight1440", newWidth1440);
        intent.putExtra("widthBeforeResize", widthBeforeResize);
        intent.putExtra("heightBeforeResize", heightBeforeResize);
        intent.putExtra("sizeBeforeResize", sizeBeforeResize);
        startActivity(intent);
        if (!AppState.getInstance(this).isPremium()) {
            AdUtils.showInterstitialAd(this);
        }
    }

    /**
     * Decodes the image as a Bitmap scaled to previewWidth x previewHeight and delivers it to an
     * ImageLoadListener built with this activity and 1.
     */
    public final void loadPreviewImage() {
        Glide.with(this)
                .asBitmap()                                    // Ensures returning Bitmap
                .load(imageUri)                                // Uri of the image
                .override(previewWidth, previewHeight)         // Target size
                .into(new ImageLoadListener(this, 1));
    }

    @Override
    public void onClick(View v) {
        // Each option is tested with its own if, not else-if, so every checked button runs its
        // branch. Small, medium and large recompute the same values that onCreate already stored.
        if (v.getId() == R.id.nextButton) {

            if (smallRadio.isChecked()) {
                resizeMode = 1;
                newWidthSmall = originalWidth / 3;
                smallHeight = (int) (newWidthSmall / aspectRatio);
                openResultActivity();
            }

            if (mediumRadio.isChecked()) {
                resizeMode = 2;
                newWidthMedium = originalWidth / 2;
                mediumHeight = (int) (newWidthMedium / aspectRatio);
                openResultActivity();
            }

            if (largeRadio.isChecked()) {
                resizeMode = 3;
                newWidthLarge = (int) (originalWidth * .75);
                largeHeight = (int) (newWidthLarge / aspectRatio);
                openResultActivity();
            }

            // The preset buttons are checked only while the popular option is checked. Each one
            // sets its mode, from 5 to 11, before opening the result screen.
            if (popularRadio.isChecked()) {
                if (radio480x640.isChecked()) {
                    resizeMode = 5;
                    openResultActivity();
                }
                if (radio600x800.isChecked()) {
                    resizeMode = 6;
                    openResultActivity();
                }
                if (radio768x1024.isChecked()) {
                    resizeMode = 7;
                    openResultActivity();
                }
                if (radio960x1280.isChecked()) {
                    resizeMode = 8;
                    openResultActivity();
                }
                if (radio1024x1366.isChecked()) {
                    resizeMode = 9;
                    openResultActivity();
                }
                if (radio1200x1600.isChecked()) {
                    resizeMode = 10;
                    openResultActivity();
                }
                if (radio1440x1920.isChecked()) {
                    resizeMode = 11;
                    openResultActivity();
                }
            }

            // Mode 4 builds its own intent. It carries only the typed sizes, and it sends the
            // original dimensions rebuilt from originalWidth and originalHeight rather than the
            // stored strings.
            if (customRadio.isChecked()) {
                resizeMode = 4;
                if (widthInput.getText().length() > 0 && heightInput.getText().length() > 0) {


                    // Integer.parseInt throws NumberFormatException for text that is not a
                    // base-ten int, such as a value above 2147483647. The length check above only
                    // rules out empty fields.
                    newWidthCustom = Integer.parseInt(widthInput.getText().toString());
                    newHeightCustom = Integer.parseInt(heightInput.getText().toString());


                    Intent customIntent = new Intent(ResizeSettingActivity.this, ResizeResultActivity.class);
                    customIntent.putExtra("image", imageUri.toString());
                    customIntent.putExtra("mark", resizeMode);
                    customIntent.putExtra("extension", extension);
                    customIntent.putExtra("len", imageLength);
                    customIntent.putExtra("newWidthCustom", newWidthCustom);
                    customIntent.putExtra("newHeightCustom", newHeightCustom);
                    customIntent.putExtra("aspectRatio", aspectRatio);
                    customIntent.putExtra("widthBeforeResize", String.valueOf(originalWidth));
                    customIntent.putExtra("heightBeforeResize", String.valueOf(originalHeight));
                    customIntent.putExtra("sizeBeforeResize", sizeBeforeResize);

                    startActivity(customIntent);
                    if (!AppState.getInstance(this).isPremium()) {
                        AdUtils.showInterstitialAd(this);
                    }
                } else {
                    // If either field is empty, a toast asks for both values and no screen opens.
                    Toast.makeText(this, R.string.request_to_enter_height_width, Toast.LENGTH_SHORT).show();
                }
            }
        }
        if (v.getId() == R.id.backButton) {
            // The interstitial is requested after onBackPressed, and only for non-premium users.
            onBackPressed();
            if (!AppState.getInstance(this).isPremium()) {
                AdUtils.showInterstitialAd(this);
            }
        }
    }
}

/*
 * Lets the user pick a JPEG, PNG or WEBP output and a quality for an image passed in by URI, shows
 * its name, resolution and an approximate compressed size, and on continue writes the compressed
 * file and opens CompressResultActivity. onCreate reads the image bounds, copies the URI to a
 * File, swaps width and height for EXIF quarter-turn rotation, fills the format spinner and makes
 * a first JPEG estimate at quality 75. getResolution, getPngSize and compressWithQuality work on
 * the imageFile and baseName fields that onCreate sets, so they depend on it having run. onCreate
 * also posts a SizeListRunnable onto a separate looper thread.
 */
package com.bramerel.resize_crop_compress_convert_image.presentation.screen.compress;

import ads.AdUtils;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.exifinterface.media.ExifInterface;

import state.AppState;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.material.button.MaterialButton;
import com.bramerel.resize_crop_compress_convert_image.R;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import listener.QualityChangeListener;

import app.file.util.FileUtil;

import widget.ItemSelectedListener;

public class CompressSettingActivity extends AppCompatActivity implements View.OnClickListener {
    public static final int DEFAULT_VALUE;
    public TextView resolutionText;
    public TextView sizeText;
    public TextView qualityPercentText;
    public TextView imageNameText;
    public TextView qualityLabelText;
    public MaterialButton cancelButton;
    public MaterialButton continueButton;
    public File imageFile;
    public File compressedFile;
    public File cachedFile;
    public File tempFile;
    public ImageView previewImage;
    public String estimatedSize;
    /**
     * Width and height after any EXIF swap in onCreate; getResolution overwrites them with the raw
     * bounds of whichever file it reads.
     */
    public int imageWidth;
    public int imageHeight;
    public int selectedFormat = 0;
    /**
     * Set together with imageWidth/imageHeight in onCreate and sent to CompressResultActivity as
     * strings; getResolution does not change them.
     */
    public int displayWidth;
    public int displayHeight;
    /**
     * Formatted form of originalLength, the byte length of the copied source file; both go to the
     * result screen.
     */
    public String originalSizeText;
    public SeekBar qualitySeekBar;
    public long originalLength;
    public Spinner formatSpinner;
    public String baseName;
    public String outputName;
    public final ArrayList sizeList = new ArrayList();
    public final ArrayList fileList = new ArrayList();
    public AdView bannerAd;
    public ImageView backButton;
    public String[] nameParts;
    public String resolutionString;
    public Uri imageUri;
    public RewardedAd rewardedAd;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Reads only the header bounds (inJustDecodeBounds means decodeStream returns no bitmap but
     * fills outWidth/outHeight), stores them in imageWidth/imageHeight and builds the label, e.g.
     * a 4000x3000 file gives "Resolution:   4000 x 3000". If opening, decoding or closing throws,
     * nothing is updated and the previous resolutionString is returned.
     */
    public final String getResolution(File file) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream inputStream = getContentResolver().openInputStream(Uri.fromFile(file));
            BitmapFactory.decodeStream(inputStream, null, options);
            if (inputStream != null) {
                inputStream.close();
            }
            int width = options.outWidth;
            this.imageWidth = width;
            int height = options.outHeight;
            this.imageHeight = height;
            this.resolutionString = "Resolution:   " + width + " x " + height;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.resolutionString;
    }

    /**
     * Compresses imageFile to PNG under baseName + ".png" and returns the formatted length of the
     * result. PNG is lossless and Android's bitmap compression ignores the quality for it, so the
     * seek bar value does not change this estimate.
     */
    public final String getPngSize() {
        File file = null;
        try {
            Compressor compressor = new Compressor(this);
            // Each estimate uses a fresh Compressor instance, so no settings carry over from an earlier
            // call.
            compressor.setQuality(this.qualitySeekBar.getProgress());
            compressor.setCompressFormat(Bitmap.CompressFormat.PNG);
            file = compressor.compressToFile(this.imageFile, this.baseName + ".png");
        } catch (IOException e) {
            e.printStackTrace();
        }
        String size = FileUtil.formatSize(file.length());
        Log.d("CompressSettingActivity", "compressImage: " + size);
        return size;
    }

    /**
     * Writes a trial file named by quality and extension, e.g. quality 40 with ".webp" gives
     * "40.webp" in WEBP; any extension other than exactly ".jpeg" selects WEBP. Returns null when
     * compression throws, so callers must check.
     */
    public final File compressWithQuality(String extension, int quality) {
        Bitmap.CompressFormat compressFormat = extension.equals(".jpeg") ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.WEBP;
        File file = null;
        try {
            Compressor compressor = new Compressor(this);
            compressor.setQuality(quality);
            compressor.setCompressFormat(compressFormat);
            file = compressor.compressToFile(this.imageFile, quality + extension);
            Log.d("CompressSettingActivity", "xyz: " + quality + " " + file.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /** Takes the newest cached rewarded ad, if any; SaveImageClickListener calls it after a show. */
    public final void loadRewardedAd() {
        this.rewardedAd = AdUtils.rewardedAds.isEmpty() ? null : AdUtils.rewardedAds.pop();
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onClick(View view) {
        // Read on every click, though only the continue branch uses it.
        this.selectedFormat = this.formatSpinner.getSelectedItemPosition();
        if (view.getId() == R.id.continue_button) {
            // split[0] is the name before its last dot, as onCreate splits it: "photo.final.jpg"
            // gives "photo.final".
            String[] split = this.nameParts;
            int format = this.selectedFormat;
            // Each branch writes under the source base name with the new extension at the seek bar
            // quality, e.g. "a.jpg" at format 2 becomes "a.webp"; a failure shows a toast and
            // stays on this screen.
            try {
                if (format == 0) {
                    Compressor compressor = new Compressor(this);
                    compressor.setQuality(this.qualitySeekBar.getProgress());
                    compressor.setCompressFormat(Bitmap.CompressFormat.JPEG);
                    this.compressedFile = compressor.compressToFile(this.imageFile, split[0] + ".jpeg");
                } else if (format == 1) {
                    Compressor compressor = new Compressor(this);
                    compressor.setQuality(this.qualitySeekBar.getProgress());
                    compressor.setCompressFormat(Bitmap.CompressFormat.PNG);
                    this.compressedFile = compressor.compressToFile(this.imageFile, split[0] + ".png");
                } else if (format == 2) {
                    Compressor compressor = new Compressor(this);
                    compressor.setQuality(this.qualitySeekBar.getProgress());
                    compressor.setCompressFormat(Bitmap.CompressFormat.WEBP);
                    this.compressedFile = compressor.compressToFile(this.imageFile, split[0] + ".webp");
                }
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, R.string.error_notification, Toast.LENGTH_SHORT).show();
                return;
            }
            Log.d("CompressSettingActivity", "onClick5: " + this.compressedFile.length());
            // The result screen gets both files as Serializable extras, the original byte length
            // as a long, and width and height as strings from the EXIF-corrected display
            // dimensions.
            Intent intent = new Intent(this, CompressResultActivity.class);
            intent.putExtra("CompressedImage", this.compressedFile);
            intent.putExtra("image", this.imageFile);
            intent.putExtra("len", this.originalLength);
            intent.putExtra("width", String.valueOf(this.displayWidth));
            intent.putExtra("height", String.valueOf(this.displayHeight));
            intent.putExtra("size", this.originalSizeText);
            startActivity(intent);
            return;
        }
        // A view that is neither continue, back nor cancel does nothing.
        if (view.getId() != R.id.backButton) {
            if (view.getId() == R.id.cancel_button) {
                // Cancel restores the defaults onCreate applies: quality 75 with the high-quality
                // label and the first spinner entry (JPEG). Unlike the first setProgress in
                // onCreate, this one runs with the seek bar listener already attached.
                this.qualitySeekBar.setProgress(75);
                this.qualityLabelText.setText(R.string.quality_high);
                StringBuilder sb = new StringBuilder();
                sb.append(String.format(getString(R.string.format_quality_d), Integer.valueOf(this.qualitySeekBar.getProgress())));
                sb.append("%");
                this.qualityPercentText.setText(sb.toString());
                this.formatSpinner.setSelection(0);
                // The button keeps its layout space.
                this.cancelButton.setVisibility(View.INVISIBLE);
                return;
            }
            return;
        }
        // Back leaves the screen first; non-premium users then get an interstitial shown from this
        // activity.
        onBackPressed();
        if (!AppState.getInstance(this).isPremium()) {
            AdUtils.showInterstitial(this);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_compress_setting);
        this.qualityPercentText = (TextView) findViewById(R.id.text_view_quality);
        this.qualityLabelText = (TextView) findViewById(R.id.qualityId);
        this.resolutionText = (TextView) findViewById(R.id.resolutionId);
        this.previewImage = (ImageView) findViewById(R.id.selectedImagePreview);
        this.qualitySeekBar = (SeekBar) findViewById(R.id.seekbar_quality);
        this.continueButton = (MaterialButton) findViewById(R.id.continue_button);
        this.cancelButton = (MaterialButton) findViewById(R.id.cancel_button);
        this.imageNameText = (TextView) findViewById(R.id.imageNameId);
        this.backButton = (ImageView) findViewById(R.id.backButton);
        this.sizeText = (TextView) findViewById(R.id.sizeId);
        this.formatSpinner = (Spinner) findViewById(R.id.spinnerId);
        // The cancel branch in onClick hides it again after a reset.
        this.cancelButton.setVisibility(View.INVISIBLE);
        this.bannerAd = (AdView) findViewById(R.id.bannerAd);
        // The banner is loaded for everyone; for premium users it is only hidden.
        AdUtils.loadBanner(this.bannerAd);
        if (AppState.getInstance(this).isPremium()) {
            this.bannerAd.setVisibility(View.GONE);
        } else {
            this.bannerAd.setVisibility(View.VISIBLE);
        }
        // Without extras no image is loaded and no estimate is made; only the click listeners and
        // the background post below still run.
        BaseBundle extras = getIntent().getExtras();
        if (extras != null) {
            this.imageUri = Uri.parse(extras.getString("image"));
            // The preview is requested at 500x400 so a large photo is not loaded into the view at
            // full size.
            Glide.with(this).load(this.imageUri).override(500, 400).into(this.previewImage);
            try {
                // Bounds are read from the URI itself, before the file copy. If the data cannot be
                // decoded BitmapFactory reports a width of -1, and if the stream fails to open the
                // width stays 0; either way the check below ends the screen.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                InputStream inputStream = getContentResolver().openInputStream(this.imageUri);
                BitmapFactory.decodeStream(inputStream, null, options);
                if (inputStream != null) {
                    inputStream.close();
                }
                int width = options.outWidth;
                this.imageWidth = width;
                int height = options.outHeight;
                this.imageHeight = height;
                this.displayWidth = width;
                this.displayHeight = height;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cleared first so that if getFileFromUri throws, imageFile is null for the check
            // below rather than holding an earlier value.
            this.imageFile = null;
            try {
                this.imageFile = FileUtil.getFileFromUri(this, this.imageUri);
                // getRotationDegrees yields 0, 90, 180 or 270; 0 and 180 leave width and height as
                // read.
                int rotation = new ExifInterface(this.imageFile.getAbsolutePath()).getRotationDegrees();
                // Swap dimensions for images stored rotated by a quarter turn
                if (rotation == 90 || rotation == 270) {
                    // E.g. a 4000x3000 image tagged with a 90-degree rotation is reported and
                    // passed on as 3000x4000.
                    int oldWidth = this.imageWidth;
                    int oldHeight = this.imageHeight;
                    this.imageWidth = oldHeight;
                    this.imageHeight = oldWidth;
                    this.displayWidth = oldHeight;
                    this.displayHeight = oldWidth;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A pick that could not be copied, or whose bounds could not be read, has nothing to
            // compress.
            if (this.imageFile == null || this.imageWidth <= 0) {
                Toast.makeText(this, R.string.error_notification_selected_image, Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            // The name splits at its last dot into base name and extension: "photo.final.jpg"
            // gives "photo.final" and "jpg"; a name without a dot is all base name, with an empty
            // extension.
            int dot = this.imageFile.getName().lastIndexOf('.');
            this.nameParts = dot < 0 ? new String[]{this.imageFile.getName(), ""}
                    : new String[]{this.imageFile.getName().substring(0, dot), this.imageFile.getName().substring(dot + 1)};
            this.imageNameText.setText(this.imageFile.getName());
            this.originalLength = this.imageFile.length();
            this.originalSizeText = FileUtil.formatSize(this.originalLength);
            // Entry order must match the format indices used in onClick. The extension check is
            // case-sensitive on the part after the last dot, so "photo.PNG" gets no "(Original)"
            // label.
            String[] formats = {"JPG/JPEG(Recommended)", "PNG", "WEBP"};
            if (this.nameParts[1].equals("png")) {
                formats[1] = formats[1].replace("PNG", "PNG (Original)");
            } else if (this.nameParts[1].equals("webp")) {
                formats[2] = formats[2].replace("WEBP", "WEBP (Original)");
            }
            ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, formats);
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            this.formatSpinner.setAdapter(arrayAdapter);
            this.formatSpinner.setOnItemSelectedListener(new ItemSelectedListener(2, this));
            // This is the same base name onClick takes as split[0].
            this.baseName = this.nameParts[0];
            // Progress 75 is set before the seek bar listener is attached at the end of this
            // block, so this initial value does not reach QualityChangeListener.
            this.qualitySeekBar.setProgress(75);
            this.qualityLabelText.setText(R.string.quality_high);
            StringBuilder sb = new StringBuilder();
            // With progress 75 the label is the format_quality_d string filled with 75, then "%"
            // appended.
            sb.append(String.format(getString(R.string.format_quality_d), Integer.valueOf(this.qualitySeekBar.getProgress())));
            sb.append("%");
            this.qualityPercentText.setText(sb.toString());
            try {
                // The first estimate matches the spinner default: JPEG at quality 75 under
                // baseName + ".jpeg", the same name the continue branch uses for JPEG. If it
                // throws, neither the size nor the resolution label is set.
                Compressor compressor = new Compressor(this);
                compressor.setQuality(this.qualitySeekBar.getProgress());
                compressor.setCompressFormat(Bitmap.CompressFormat.JPEG);
                this.estimatedSize = FileUtil.formatSize(compressor.compressToFile(this.imageFile, this.baseName + ".jpeg").length());
                this.sizeText.setText("Size:   " + this.estimatedSize + " (Approximate) ");
                this.resolutionText.setText("Resolution:   " + this.imageWidth + " x " + this.imageHeight);
            } catch (IOException e) {
                e.printStackTrace();
            }
            this.qualitySeekBar.setOnSeekBarChangeListener(new QualityChangeListener(this));
        }
        // Attached even when no extras arrived.
        this.continueButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        // Background work runs on its own looper thread
        HandlerThread handlerThread = new HandlerThread("TesHandlerThread");
        handlerThread.start();
        // SizeListRunnable receives this activity and runs on that thread, not the UI thread, so
        // any view updates it makes have to reach the main thread separately.
        new Handler(handlerThread.getLooper()).post(new SizeListRunnable(this));
        Log.d("CompressSettingActivity", "onCreate: for start out");
    }
}

/*
 * Handles the save tap on the compress settings screen. It re-encodes the activity's source image
 * into the cache in the chosen format and quality, and publishes the written file through a shared
 * reference holder. It then opens the result screen with the original and compressed files. The
 * activity must already hold every input: format index, quality seek bar, source file, base name,
 * dimensions and size text. After that, non-premium users see a rewarded ad if one is loaded, and
 * a new one is requested.
 */
package app.compress.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.bramerel.resize_crop_compress_convert_image.presentation.screen.compress.CompressResultActivity;
import com.bramerel.resize_crop_compress_convert_image.presentation.screen.compress.CompressSettingActivity;

import state.AppState;
import app.image.util.BitmapExtentionKt;

import kotlin.jvm.internal.Ref;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class SaveImageClickListener implements View.OnClickListener {
    public final CompressSettingActivity activity;

    /**
     * Shared mutable holder for the compressed output File. onClick writes the new file here and
     * reads it back, so other holders of the same reference see the latest output.
     */
    public final Ref.ObjectRef fileHolder;

    public SaveImageClickListener(CompressSettingActivity activity, Ref.ObjectRef fileHolder) {
        this.activity = activity;
        this.fileHolder = fileHolder;
    }

    @Override
    public final void onClick(View it) {
        try {
        Bitmap.CompressFormat bitmapCompressFormat;
        FileOutputStream fileOutputStream = null;

        // Index 0 writes JPEG, 1 PNG and 2 WebP, and the branches differ only in format and
        // extension. Any other index writes nothing and leaves the previous holder value in place.
        switch(activity.selectedFormat) {
            case 0:
                Ref.ObjectRef jpegHolder = this.fileHolder;
                bitmapCompressFormat = Bitmap.CompressFormat.JPEG;
                // Output goes to the images folder under the cache dir as baseName plus extension.
                // Saving again in the same format truncates and overwrites that file.
                String jpegDir = this.activity.getCacheDir().getPath() + File.separator + "images";
                // Seek bar progress is passed straight to Bitmap.compress as quality, so it must
                // stay within the 0 to 100 range that compress accepts.
                int jpegQuality = this.activity.qualitySeekBar.getProgress();
                Bitmap.CompressFormat jpegFormat = Bitmap.CompressFormat.JPEG;
                File jpegSource = this.activity.imageFile;
                String jpegName = jpegDir + File.separator + this.activity.baseName + ".jpeg";
                // The folder is created on first use. If creation fails, the FileOutputStream
                // constructor throws FileNotFoundException, which is rethrown like any other IO
                // failure.
                File jpegParentDir = (new File(jpegName)).getParentFile();
                if (!jpegParentDir.exists()) {
                    jpegParentDir.mkdirs();
                }

                try {
                    fileOutputStream = new FileOutputStream(jpegName);
                    // The source is decoded through decodeScaledBitmap with 612 and 816, so the
                    // output dimensions come from that helper rather than from the original image.
                    Bitmap bitmap = BitmapExtentionKt.decodeScaledBitmap(jpegSource, 612, 816);
                    bitmap.compress(jpegFormat, jpegQuality, fileOutputStream);
                } finally {
                    if (fileOutputStream != null) {
                        fileOutputStream.flush();
                    }
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                }


                // Set only after the stream is flushed and closed, so the holder points at the new
                // file once it is fully written.
                jpegHolder.element = new File(jpegName);
                break;
            case 1:
                Ref.ObjectRef pngHolder = this.fileHolder;
                bitmapCompressFormat = Bitmap.CompressFormat.JPEG;
                String pngDir = this.activity.getCacheDir().getPath() + File.separator + "images";
                int pngQuality = this.activity.qualitySeekBar.getProgress();
                // PNG is lossless, so Android ignores the quality value for this format.
                Bitmap.CompressFormat pngFormat = Bitmap.CompressFormat.PNG;
                File pngSource = this.activity.imageFile;
                String pngName = pngDir + File.separator + this.activity.baseName + ".png";
                File pngParentDir = (new File(pngName)).getParentFile();
                if (!pngParentDir.exists()) {
                    pngParentDir.mkdirs();
                }

                try {
                    fileOutputStream = new FileOutputStream(pngName);
                    Bitmap bitmap = BitmapExtentionKt.decodeScaledBitmap(pngSource, 612, 816);
                    bitmap.compress(pngFormat, pngQuality, fileOutputStream);
                } finally {
                    if (fileOutputStream != null) {
                        fileOutputStream.flush();
                    }
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                }


                pngHolder.element = new File(pngName);
                break;
            case 2:
                Ref.ObjectRef webpHolder = this.fileHolder;
                bitmapCompressFormat = Bitmap.CompressFormat.JPEG;
                String webpDir = this.activity.getCacheDir().getPath() + File.separator + "images";
                int webpQuality = this.activity.qualitySeekBar.getProgress();
                Bitmap.CompressFormat webpFormat = Bitmap.CompressFormat.WEBP;
                File webpSource = this.activity.imageFile;
                String webpName = webpDir + File.separator + this.activity.baseName + ".webp";
                File webpParentDir = (new File(webpName)).getParentFile();
                if (!webpParentDir.exists()) {
                    webpParentDir.mkdirs();
                }

                try {
                    fileOutputStream = new FileOutputStream(webpName);
                    Bitmap bitmap = BitmapExtentionKt.decodeScaledBitmap(webpSource, 612, 816);
                    bitmap.compress(webpFormat, webpQuality, fileOutputStream);
                } finally {
                    if (fileOutputStream != null) {
                        fileOutputStream.flush();
                    }
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                }


                webpHolder.element = new File(webpName);
        }
        // Navigation needs a non-null image URI, source file and output file. The URI is only
        // checked, never passed on.
        final Uri imgUri = this.activity.imageUri;
        if (imgUri != null) {

            File sourceFile = this.activity.imageFile;
            if (sourceFile != null) {

                File compressFile = (File) this.fileHolder.element;
                if (compressFile != null) {

                    int width = this.activity.imageWidth;
                    int height = this.activity.imageHeight;
                    String originalImageSize =  this.activity.originalSizeText;
                    CompressSettingActivity settingsActivity = this.activity;
                    // This is the length of the original source, not of the compressed file; the
                    // result screen receives both files to compare them.
                    long fileSize = sourceFile.length();
                    Intent resultIntent = new Intent(settingsActivity, CompressResultActivity.class);

                    // Files travel as Serializable extras. Width and height are sent as strings,
                    // while the length stays a long.
                    resultIntent.putExtra("image", sourceFile);
                    resultIntent.putExtra("width", String.valueOf(width));
                    resultIntent.putExtra("height", String.valueOf(height));
                    resultIntent.putExtra("size", originalImageSize);
                    resultIntent.putExtra("len", fileSize);
                    resultIntent.putExtra("CompressedImage", compressFile);
                    try {
                        settingsActivity.startActivity(resultIntent);

                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }

                }


                // Runs whether or not the result screen was started, as long as the URI and source
                // file are present.
                AppState appState = AppState.getInstance(this.activity);
                if (!appState.isPremium()) {
                    if (this.activity.rewardedAd != null) {
                        this.activity.rewardedAd.show(this.activity, EmptyRewardListener.instance);
                        // A replacement load is requested right after showing, so a later save can
                        // have an ad ready.
                        this.activity.loadRewardedAd();
                    } else {
                        Log.d("", "The rewarded ad wasn't ready yet.");
                    }
                }
            }
        }
        } catch (IOException e) {
            // An IOException from opening, flushing or closing the output aborts the tap before
            // navigation and propagates unchecked to the caller.
            throw sneakyThrow(e);
        }


    }

    // Rethrows a checked exception unchanged, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

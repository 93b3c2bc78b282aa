package app.compress.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.bramerel.resize_crop_compress_convert_image.presentation.screen.compress.CompressResultActivity;
import com.bramerel.resize_crop_compress_convert_image.presentation.screen.compress.CompressSettingActivity;
import com.google.android.gms.ads.rewarded.RewardedAd;

import state.AppState;
import app.image.util.BitmapExtentionKt;

import kotlin.jvm.internal.Ref;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class SaveImageClickListener implements View.OnClickListener {
    public final CompressSettingActivity activity;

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

        switch(activity.selectedFormat) {
            case 0:
                Ref.ObjectRef jpegHolder = this.fileHolder;
                bitmapCompressFormat = Bitmap.CompressFormat.JPEG;
                String jpegDir = this.activity.getCacheDir().getPath() + File.separator + "images";
                int q1 = this.activity.qualitySeekBar.getProgress();
                Bitmap.CompressFormat f1 = Bitmap.CompressFormat.JPEG;
                File compress1 = this.activity.imageFile;
                String jpegName = jpegDir + File.separator + this.activity.baseName + ".jpeg";
                File createFile1 = (new File(jpegName)).getParentFile();
                if (!createFile1.exists()) {
                    createFile1.mkdirs();
                }

                try {
                    fileOutputStream = new FileOutputStream(jpegName);
                    Bitmap bitmap = BitmapExtentionKt.decodeScaledBitmap(compress1, 612, 816);
                    bitmap.compress(f1, q1, fileOutputStream);
                } finally {
                    if (fileOutputStream != null) {
                        fileOutputStream.flush();
                    }
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                }


                File jpegFile = new File(jpegName);
                jpegHolder.element = jpegFile;
                break;
            case 1:
                Ref.ObjectRef pngHolder = this.fileHolder;
                bitmapCompressFormat = Bitmap.CompressFormat.JPEG;
                String pngDir = this.activity.getCacheDir().getPath() + File.separator + "images";
                int q2 = this.activity.qualitySeekBar.getProgress();
                Bitmap.CompressFormat f2 = Bitmap.CompressFormat.PNG;
                File compress2 = this.activity.imageFile;
                String pngName = pngDir + File.separator + this.activity.baseName + ".png";
                File createFile2 = (new File(pngName)).getParentFile();
                if (!createFile2.exists()) {
                    createFile2.mkdirs();
                }

                try {
                    fileOutputStream = new FileOutputStream(pngName);
                    Bitmap bitmap = BitmapExtentionKt.decodeScaledBitmap(compress2, 612, 816);
                    bitmap.compress(f2, q2, fileOutputStream);
                } finally {
                    if (fileOutputStream != null) {
                        fileOutputStream.flush();
                    }
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                }


                File pngFile = new File(pngName);
                pngHolder.element = pngFile;
                break;
            case 2:
                Ref.ObjectRef webpHolder = this.fileHolder;
                bitmapCompressFormat = Bitmap.CompressFormat.JPEG;
                String webpDir = this.activity.getCacheDir().getPath() + File.separator + "images";
                int q3 = this.activity.qualitySeekBar.getProgress();
                Bitmap.CompressFormat f3 = Bitmap.CompressFormat.WEBP;
                File compress3 = this.activity.imageFile;
                String webpName = webpDir + File.separator + this.activity.baseName + ".webp";
                File createFile3 = (new File(webpName)).getParentFile();
                if (!createFile3.exists()) {
                    createFile3.mkdirs();
                }

                try {
                    fileOutputStream = new FileOutputStream(webpName);
                    Bitmap bitmap = BitmapExtentionKt.decodeScaledBitmap(compress3, 612, 816);
                    bitmap.compress(f3, q3, fileOutputStream);
                } finally {
                    if (fileOutputStream != null) {
                        fileOutputStream.flush();
                    }
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                }


                File webpFile = new File(webpName);
                webpHolder.element = webpFile;
        }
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
                    long fileSize = sourceFile.length();
                    Intent intentForresult2 = new Intent(settingsActivity, CompressResultActivity.class);

                    intentForresult2.putExtra("image", sourceFile);
                    intentForresult2.putExtra("width", String.valueOf(width));
                    intentForresult2.putExtra("height", String.valueOf(height));
                    intentForresult2.putExtra("size", originalImageSize);
                    intentForresult2.putExtra("len", fileSize);
                    intentForresult2.putExtra("CompressedImage", compressFile);
                    try {
                        settingsActivity.startActivity(intentForresult2);

                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }

                }


                AppState appPreferences = AppState.getInstance(this.activity);
                if (!appPreferences.isPremium()) {
                    if (this.activity.rewardedAd != null) {
                        RewardedAd rewardedAd = this.activity.rewardedAd;
                        rewardedAd.show(this.activity, EmptyRewardListener.instance);
                        this.activity.loadRewardedAd();
                    } else {
                        Log.d("", "The rewarded ad wasn't ready yet.");
                    }
                }
            }
        }
        } catch (IOException e) {
            throw sneakyThrow(e);
        }


    }

    // Rethrows a checked exception unchanged, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

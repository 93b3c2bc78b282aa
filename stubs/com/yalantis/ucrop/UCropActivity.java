/*
 * Finishes inside onCreate, so the caller gets its result before any view is shown, whereas
 * uCrop's activity waits for the user's crop.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * Stand-in for uCrop's crop screen (com.yalantis:ucrop is not served). It shows no editor: it
 * reads the input and output uris and the options of its intent, turns the image upright by its
 * EXIF rotation, crops it centred to the aspect ratio asked (the whole image when none is asked
 * or free style is on), writes it to the output uri in that file's format at the quality asked,
 * and returns RESULT_OK with the output uri, or result 96 with the error when it cannot.
 */
public class UCropActivity extends Activity {
    private static final String PREFIX = "com.yalantis.ucrop.";
    private static final int RESULT_ERROR = 96;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        Uri output = extras.getParcelable(PREFIX + "OutputUri");
        try {
            crop(extras.getParcelable(PREFIX + "InputUri"), output, extras);
            // The result carries only the output uri; uCrop's result also holds the crop's aspect
            // ratio, size and offsets.
            setResult(RESULT_OK, new Intent().putExtra(PREFIX + "OutputUri", output));
        } catch (Exception e) {
            setResult(RESULT_ERROR, new Intent().putExtra(PREFIX + "Error", e));
        }
        finish();
    }

    private void crop(Uri input, Uri output, Bundle options) throws IOException {
        if (input == null || output == null) {
            throw new IllegalArgumentException("Both input and output Uri must be specified");
        }
        Bitmap source;
        int rotation;
        try (InputStream in = getContentResolver().openInputStream(input)) {
            source = BitmapFactory.decodeStream(in);
        }
        if (source == null) {
            throw new IOException("Cannot decode the image " + input);
        }
        try (InputStream in = getContentResolver().openInputStream(input)) {
            rotation = new ExifInterface(in).getRotationDegrees();
        }
        // The ratio applies to the image as it is shown, so a quarter turn swaps the sides.
        boolean turned = rotation == 90 || rotation == 270;
        int shownWidth = turned ? source.getHeight() : source.getWidth();
        int shownHeight = turned ? source.getWidth() : source.getHeight();
        float ratioX = options.getFloat(PREFIX + "AspectRatioX");
        float ratioY = options.getFloat(PREFIX + "AspectRatioY");
        int cropWidth = shownWidth;
        int cropHeight = shownHeight;
        if (!options.getBoolean(PREFIX + "FreeStyleCrop") && ratioX > 0 && ratioY > 0) {
            if (shownWidth * ratioY > shownHeight * ratioX) {
                cropWidth = Math.max(1, Math.round(shownHeight * ratioX / ratioY));
            } else {
                cropHeight = Math.max(1, Math.round(shownWidth * ratioY / ratioX));
            }
        }
        int width = turned ? cropHeight : cropWidth;
        int height = turned ? cropWidth : cropHeight;
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                (source.getHeight() - height) / 2, width, height, matrix, true);

        String name = String.valueOf(output.getLastPathSegment()).toLowerCase(Locale.ROOT);
        // The format comes from the output's file name here, while uCrop reads the
        // CompressionFormatName option and falls back to JPEG.
        Bitmap.CompressFormat format = name.endsWith(".png") ? Bitmap.CompressFormat.PNG
                : name.endsWith(".webp") ? Bitmap.CompressFormat.WEBP : Bitmap.CompressFormat.JPEG;
        try (OutputStream out = getContentResolver().openOutputStream(output)) {
            if (out == null || !cropped.compress(format, options.getInt(PREFIX + "CompressionQuality", 90), out)) {
                throw new IOException("Cannot write the crop to " + output);
            }
        }
    }
}

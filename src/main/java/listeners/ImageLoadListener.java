/*
 * Glide delivers the scaled preview to onResourceReady. The bitmap is compressed in memory with
 * the format and quality that loader.ImageLoadListener uses for the real file, and only the byte
 * count is kept. Nothing is written to disk, and the bitmap itself is not shown.
 */
package listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.file.util.FileUtil;

import com.bramerel.resize_crop_compress_convert_image.presentation.screen.resize.ResizeSettingActivity;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.ByteArrayOutputStream;

/**
 * Receives the preview bitmap that Glide scaled to the chosen size on ResizeSettingActivity and
 * shows its resolution and the size it would have once written as the result screen writes it.
 */
public final class ImageLoadListener extends CustomTarget<Bitmap> {
    public final ResizeSettingActivity activity;

    /** The int is the selector of the merged target this class is case 1 of. */
    public ImageLoadListener(ResizeSettingActivity activity, int mode) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // The stream serves only to count bytes; its size is what formatSize turns into the shown
        // estimate.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        resource.compress(loader.ImageLoadListener.formatOf(activity.extension), loader.ImageLoadListener.QUALITY, out);
        activity.resolutionText.setText("Resolution : " + resource.getWidth() + " X " + resource.getHeight());
        activity.sizeText.setText("Size : " + FileUtil.formatSize(out.size()) + " (Approximate)");
    }

    /**
     * Nothing keeps a reference to the bitmap, so there is nothing to release when Glide clears
     * the load.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}

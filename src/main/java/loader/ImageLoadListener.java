/*
 * Glide hands the resized bitmap to onResourceReady. It writes the bitmap to a timestamp-named
 * cache file, then stores the file and its measures in ResizeResultActivity's resized fields,
 * which Save reads later. formatOf and QUALITY are shared with the preview listener, so the
 * estimate there matches the written file. The saving line relies on the activity's fileLength
 * already holding the source length.
 */
package loader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.file.util.FileUtil;

import com.bramerel.resize_crop_compress_convert_image.presentation.screen.resize.ResizeResultActivity;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Receives the bitmap that Glide resized for ResizeResultActivity, writes it in the source's format
 * to the external cache, and fills the screen's resized fields and after-texts.
 */
public final class ImageLoadListener extends CustomTarget<Bitmap> {
    /** JPEG and WEBP quality of a resize result. */
    public static final int QUALITY = 80;

    public final ResizeResultActivity activity;

    /** The int is the selector of the merged target this class is case 0 of. */
    public ImageLoadListener(ResizeResultActivity activity, int mode) {
        this.activity = activity;
    }

    /** "png" and "webp" keep their format; every other extension is written as JPEG. */
    public static Bitmap.CompressFormat formatOf(String extension) {
        // With the literal as receiver, "PNG" and "png" match alike, and a null extension falls
        // through to JPEG instead of throwing.
        if ("png".equalsIgnoreCase(extension)) {
            return Bitmap.CompressFormat.PNG;
        }
        if ("webp".equalsIgnoreCase(extension)) {
            return Bitmap.CompressFormat.WEBP;
        }
        return Bitmap.CompressFormat.JPEG;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // Millisecond names keep results of separate runs apart; the name keeps the source's
        // extension, while the bytes follow formatOf.
        File file = new File(activity.getExternalCacheDir(), System.currentTimeMillis() + "." + activity.extension);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality value; JPEG and WEBP use 80.
            resource.compress(formatOf(activity.extension), QUALITY, out);
        } catch (IOException e) {
            // The fields stay unset, so Save shows the unexpected-error toast.
            e.printStackTrace();
            return;
        }
        activity.resizedFile = file;
        activity.resizedUri = Uri.fromFile(file);
        activity.resizedWidth = resource.getWidth();
        activity.resizedHeight = resource.getHeight();
        // The length is read back from the written file, so the shown size is the size on disk.
        activity.resizedLength = file.length();
        activity.resizedSize = FileUtil.formatSize(activity.resizedLength);

        activity.resolutionAfterText.setText(activity.resizedWidth + " X " + activity.resizedHeight);
        activity.sizeAfterText.setText(activity.resizedSize);
        // As on the crop and compress result screens, the saving is shown only when the file shrank.
        long difference = activity.fileLength - activity.resizedLength;
        // Integer division truncates. A 1000-byte source and a 750-byte result give 250*100/1000 =
        // 25%. A 995-byte result gives 0 and no message, and a larger result gives a negative
        // value that is also hidden. A zero source length skips the division.
        long percent = activity.fileLength > 0 ? difference * 100 / activity.fileLength : 0;
        if (percent > 0) {
            activity.messageText.setText("You  saved ");
            activity.percentageText.setText(percent + "% ");
            activity.differenceText.setText(FileUtil.formatSize(difference) + "  total.");
        }
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}

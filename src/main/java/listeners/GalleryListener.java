/*
 * Runs when a gallery image is tapped: it starts FullScreenActivity from the gallery screen, with
 * the image's file path as the only extra.
 */
package listeners;

import android.content.Intent;
import android.net.Uri;

import com.bramerel.resize_crop_compress_convert_image.presentation.screen.gallery.FullScreenActivity;
import com.bramerel.resize_crop_compress_convert_image.presentation.screen.gallery.ImagesActivity;

/**
 * Opens a tapped gallery image in FullScreenActivity, which reads the file's path from "path".
 */
public class GalleryListener {
    public final ImagesActivity activity;

    public GalleryListener(ImagesActivity activity) {
        this.activity = activity;
    }

    public void onImageSelected(Uri imagePath, String size, String resolution) {
        Intent intent = new Intent(activity, FullScreenActivity.class);
        // getPath takes only the path part of the Uri, so a file Uri yields a plain filesystem
        // path for the next screen.
        intent.putExtra("path", imagePath.getPath());
        activity.startActivity(intent);
    }
}

/*
 * A single Runnable type serves both home-card actions; run is the only place that reads the
 * action code.
 */
package base;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import com.bramerel.resize_crop_compress_convert_image.presentation.screen.gallery.ImagesActivity;

/**
 * What a home card does once its interstitial is over. The int is the selector of the merged
 * lambda: 0 picks an image (answered on request code 1), 1 opens the gallery of saved images.
 */
public final class ActionCallback implements Runnable {
    public final Activity activity;
    public final int action;

    public ActionCallback(Activity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        // Every value other than 0 opens the gallery, not just 1.
        if (action == 0) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            // The chosen image comes back through the activity's onActivityResult under request
            // code 1, which is where it must be read.
            activity.startActivityForResult(intent, 1);
        } else {
            activity.startActivity(new Intent(activity, ImagesActivity.class));
        }
    }
}

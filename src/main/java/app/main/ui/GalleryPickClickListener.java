/*
 * Handles a click that starts a gallery image pick once storage read permission is granted. It
 * marks the activity as a gallery pick rather than a crop pick, then starts a system image picker
 * directly from the activity.
 */
package app.main.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import com.bramerel.resize_crop_compress_convert_image.presentation.screen.main.MainActivity;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;

/**
 * Click listener that picks an image from the gallery once storage read permission is granted.
 */
public final class GalleryPickClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View v) {
        // The flags are set before the permission check, so they stay set even if permission is
        // denied.
        activity.isCropPick = false;
        activity.isGalleryPick = true;
        Permissions.check(this.activity, Manifest.permission.READ_EXTERNAL_STORAGE, null, new PermissionHandler() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                // The read and write URI grant flags are added only on Lollipop and later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }

                // Unlike the crop pick, this starts the picker from the activity itself, not
                // through an ImageConfig listener. It reuses request code 1.
                activity.startActivityForResult(intent, 1);
            }
        });
    }

    /**
     * @param activity the {@link MainActivity} that starts the picker
     */
    public GalleryPickClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }
}

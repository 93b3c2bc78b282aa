/*
 * Handles a click that starts a crop-style image pick. It first marks the activity as a crop pick.
 * After the storage read permission is granted, it builds an ImageConfig whose listener is the
 * activity, and has that listener launch a system image picker.
 */
package app.main.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import app.callback.ImageCallback;
import app.image.ImageConfig;

import kotlin.jvm.internal.Intrinsics;

import com.bramerel.resize_crop_compress_convert_image.presentation.screen.main.MainActivity;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;

/**
 * Click listener that picks an image through {@link ImageConfig} once storage read permission is granted.
 */
public final class CropPickClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View v) {
        // Both flags are set before the permission check, so they keep these values even when
        // permission is denied and no picker opens.
        activity.isCropPick = true;
        activity.isGalleryPick = false;
        Permissions.check(this.activity, Manifest.permission.READ_EXTERNAL_STORAGE, null, new PermissionHandler() {
            @Override
            public void onGranted() {
                ImageConfig imageConfig = new ImageConfig(activity, 0, 0, null);
                MainActivity listener = activity;
                Intrinsics.checkNotNullParameter(listener, "listener");
                // The listener is assigned here and read back at 146, so the null check there
                // always passes on this path.
                imageConfig.listener = listener;
                Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                pickIntent.setType("image/*");
                // The URI grant flags are added only on Lollipop and later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    pickIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }

                ImageCallback callback = imageConfig.listener;
                if (callback != null) {
                    // Request code 1 is also used by the gallery and image pickers. Among these
                    // listeners, only the isCropPick and isGalleryPick values set in onClick
                    // differ.
                    callback.launchIntent(pickIntent, 1);
                }

            }
        });
    }

    /**
     * @param activity the {@link MainActivity} that receives the picked image
     */
    public CropPickClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }
}

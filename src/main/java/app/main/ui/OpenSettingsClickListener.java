package app.main.ui;

import android.Manifest;
import android.view.View;

import base.ActionCallback;

import com.bramerel.resize_crop_compress_convert_image.presentation.screen.main.MainActivity;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;

/**
 * Click listener that continues once storage read permission is granted.
 */
public final class OpenSettingsClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View v) {
        // Both pick flags are cleared, as for the plain image picker.
        activity.isCropPick = false;
        activity.isGalleryPick = false;
        Permissions.check(this.activity, Manifest.permission.READ_EXTERNAL_STORAGE, null, new PermissionHandler() {
            @Override
            public void onGranted() {
                // Opens the saved-images gallery, as the home's gallery card does.
                new ActionCallback(activity, 1).run();
            }
        });
    }

    /**
     * @param activity the {@link MainActivity} this listener works on
     */
    public OpenSettingsClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }
}

/*
 * Asks for the storage write permission. When the platform says a rationale should be shown, it
 * first explains why in a dialog. Otherwise it sends the request straight away with request code
 * 102, whose result subclasses handle. The dialog it shows is kept so it can be closed when the
 * activity stops.
 */
package com.bramerel.resize_crop_compress_convert_image.presentation.screen.crop;

import android.Manifest;
import android.os.Build;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.bramerel.resize_crop_compress_convert_image.R;

import listeners.RationaleOkListener;

public class CropBaseActivity extends AppCompatActivity {

    public AlertDialog permissionDialog;

    public final void requestStoragePermission(String rationale) {
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        int sdkInt = Build.VERSION.SDK_INT;
        // The permission compared is always the storage one, never the notification one, so the
        // second operand is true and this block runs on every version.
        if (sdkInt >= Build.VERSION_CODES.TIRAMISU || !TextUtils.equals(Manifest.permission.POST_NOTIFICATIONS, permission)) {
            boolean requiresRationale;
            // Every branch from M upward makes the same rationale check; the version split only
            // changes which line asks.
            if (sdkInt >= Build.VERSION_CODES.S_V2) {
                requiresRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
            } else if (sdkInt == Build.VERSION_CODES.S) {
                requiresRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
            } else {
                // Below M there are no runtime permission prompts to explain, so the request goes
                // out directly with no rationale dialog.
                if (sdkInt < Build.VERSION_CODES.M) {
                    ActivityCompat.requestPermissions(this, new String[]{permission}, 102);
                    return;
                }
                requiresRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
            }

            if (requiresRationale) {
                String title = getString(R.string.permission_title_rationale);

                // The listener is handed this activity and is wired to the positive button below.
                RationaleOkListener okListener = new RationaleOkListener(this);

                String buttonLabel = getString(R.string.label_ok);
                String cancelLabel = getString(R.string.label_cancel);

                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

                dialogBuilder.setTitle(title);
                dialogBuilder.setMessage(rationale);
                dialogBuilder.setPositiveButton(buttonLabel, okListener);
                // With no listener, the cancel button only closes the dialog and nothing is
                // requested.
                dialogBuilder.setNegativeButton(cancelLabel, null);


                AlertDialog dialog = dialogBuilder.create();
                dialog.show();
                // Kept so onStop can close a dialog that is still on screen when the activity
                // leaves the foreground.
                permissionDialog = dialog;
                return;
            }
        }
        ActivityCompat.requestPermissions(this, new String[]{permission}, 102);

    }

    @Override
    public final void onStop() {
        super.onStop();
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
    }
}

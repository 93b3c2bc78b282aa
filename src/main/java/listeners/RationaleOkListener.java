/*
 * Attached to the rationale dialog's positive button. The system answers through the hosting
 * activity's onRequestPermissionsResult with code 102.
 */
package listeners;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

/**
 * OK on the storage rationale dialog: asks for the permission with request code 102, which the
 * crop, compress and resize result screens handle.
 */
public final class RationaleOkListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public RationaleOkListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only WRITE_EXTERNAL_STORAGE is requested, whichever button index the dialog passes in.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
    }
}

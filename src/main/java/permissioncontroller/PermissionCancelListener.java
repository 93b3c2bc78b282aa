/*
 * Set as the dialog's cancel listener. Button presses go to PermissionDialogListener, which
 * finishes the activity itself, so every way out of the dialog closes the screen.
 */
package permissioncontroller;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Finishes the permission screen when its dialog is cancelled (back or a touch outside).
 */
public final class PermissionCancelListener implements DialogInterface.OnCancelListener {
    public final Activity activity;

    public PermissionCancelListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}

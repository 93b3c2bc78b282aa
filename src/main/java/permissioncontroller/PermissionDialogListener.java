/*
 * One class serves both buttons. They are told apart by the button field fixed at construction,
 * not by the which argument, so any value other than 0 acts as CANCEL.
 */
package permissioncontroller;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Buttons of the "Permissions Required" dialog. The int is the button: 0 (APP INFO) opens the
 * app's details in the system settings, 1 (CANCEL) closes the dialog. Both then finish the
 * permission screen.
 */
public final class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int button;

    public PermissionDialogListener(Activity activity, int button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (button == 0) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(intent);
        }
        // The dialog is dismissed before the activity finishes, so it does not outlive the
        // activity's window.
        dialog.dismiss();
        activity.finish();
    }
}

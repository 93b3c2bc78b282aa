/*
 * Requests the permissions a caller puts in the static deniedPermissions list and reports the
 * outcome through the static resultCallback holder. It reports TRUE when nothing needs asking,
 * meaning the list is empty or the device is below Android M, or when every requested permission
 * is granted. Any denial or interrupted request reports FALSE. Callers fill the list and set the
 * holder before starting the activity, because onCreate reads both. It finishes right away only on
 * success; on failure it clears the list and shows a dialog handled by the listeners.
 */
package com.velnonor.permission_controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;

import permission.PermissionUtils;

import permissioncontroller.PermissionCancelListener;
import permissioncontroller.PermissionDialogListener;
import permissioncontroller.PermissionResultHolder;

public final class PermissionCheckerActivity extends Activity {
    /**
     * Holds the names to request before start; when results arrive it is cleared and refilled with
     * the denied ones.
     */
    public static final ArrayList<String> deniedPermissions = new ArrayList<>();
    /**
     * Receives each outcome in its result value; when null, outcomes are dropped.
     */
    public static PermissionResultHolder resultCallback;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Log.d("_grantedList", "onRequestPermissions: " + deniedPermissions);
        // Below Android M there are no runtime permissions, so success is reported without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (!deniedPermissions.isEmpty())) {
            PermissionUtils.requestPermissions(this, deniedPermissions.toArray(new String[0]));
            return;
        }
        PermissionResultHolder permissionResultHolder = PermissionCheckerActivity.resultCallback;
        if (permissionResultHolder != null) {
            permissionResultHolder.result.setValue(Boolean.TRUE);
        }
        finish();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        ArrayList denied = PermissionCheckerActivity.deniedPermissions;
        // The same list held the requested names, so it is emptied before collecting denials.
        denied.clear();

        // collect every permission that was denied
        int index = 0;
        // grantResults runs parallel to permissions. The index maps each denied result back to its
        // permission name.
        for (int result : grantResults) {
            int next = index + 1;
            if (result == PackageManager.PERMISSION_DENIED) {
                denied.add(permissions[index]);
            }
            index = next;
        }

        // An interrupted request delivers empty arrays: nothing was granted, so it is no success.
        if (grantResults.length > 0 && denied.isEmpty()) {
            // All permissions were granted.
            PermissionResultHolder permissionResultHolder = PermissionCheckerActivity.resultCallback;
            if (permissionResultHolder != null) {
                permissionResultHolder.result.setValue(Boolean.TRUE);
            }
            finish();
        } else {
            // One or more permissions were denied, or the request was interrupted.
            PermissionResultHolder permissionResultHolder = PermissionCheckerActivity.resultCallback;
            if (permissionResultHolder != null) {
                permissionResultHolder.result.setValue(Boolean.FALSE);
            }
            // Computed before the list is cleared; for example two denials give "permissions".
            String pluralSuffix = denied.size() > 1 ? "s" : "";
            denied.clear();

            // This branch does not call finish, so the activity stays under the dialog, and the
            // listeners are given the activity.
            new AlertDialog.Builder(this)
                    .setTitle("Permissions Required")
                    .setMessage("The required permission" + pluralSuffix + " have been denied. Please grant them again through the App info settings.")
                    .setPositiveButton("APP INFO", new PermissionDialogListener(this, 0))
                    .setNegativeButton("CANCEL", new PermissionDialogListener(this, 1))
                    .setOnCancelListener(new PermissionCancelListener(this))
                    .create()
                    .show();
        }
    }
}

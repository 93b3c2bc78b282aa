/*
 * Stand-in for the com.nabinbhandari permissions library's Permissions.check (the library is not
 * served). A granted permission runs the handler at once; otherwise the app's own permission
 * screen (PermissionCheckerActivity) asks for it and the handler runs if it is granted there.
 */
package com.nabinbhandari.android.permissions;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.velnonor.permission_controller.PermissionCheckerActivity;

import permissioncontroller.PermissionResultHolder;

public final class Permissions {

    private Permissions() {
    }

    /**
     * The rationale is ignored here, where the library shows it in a dialog. A refusal calls
     * nothing, while the library would call onDenied.
     */
    public static void check(Context context, String permission, String rationale, PermissionHandler handler) {
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            handler.onGranted();
            return;
        }
        PermissionResultHolder holder = new PermissionResultHolder();
        holder.result.observeForever(new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean granted) {
                holder.result.removeObserver(this);
                if (Boolean.TRUE.equals(granted)) {
                    handler.onGranted();
                }
            }
        });
        PermissionCheckerActivity.deniedPermissions.clear();
        PermissionCheckerActivity.deniedPermissions.add(permission);
        PermissionCheckerActivity.resultCallback = holder;
        context.startActivity(new Intent(context, PermissionCheckerActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}

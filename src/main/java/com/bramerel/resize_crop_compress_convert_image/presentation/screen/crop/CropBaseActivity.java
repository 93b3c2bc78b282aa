package com.bramerel.resize_crop_compress_convert_image.presentation.screen.crop;

import a0.b_2;
import a0.c_2;
import a0.d_2;
import a0.g_2;

import android.os.Build;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.do0;
import com.bramerel.resize_crop_compress_convert_image.R;

import e.h_2;
import e.l_2;
import e.o_2;

import listeners.RationaleOkListener;

/**
 * Base for the crop result screen. It keeps the dialog shown before the storage permission request
 * so that onStop can close it.
 */
public class CropBaseActivity extends o_2 {

    public l_2 permissionDialog;

    public final void requestStoragePermission(String rationale) {
        // the value is read but not used
        int flag = g_2.b;
        // This permission never equals POST_NOTIFICATIONS, so the version check in the next
        // condition always passes.
        String permission = "android.permission.WRITE_EXTERNAL_STORAGE";
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 33 || !TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)) {
            boolean requiresRationale;
            if (sdkInt >= 32) {
                requiresRationale = d_2.a(this, permission);
            } else if (sdkInt == 31) {
                requiresRationale = c_2.b(this, permission);
            } else {
                if (sdkInt < 23) {
                    g_2.d(this, new String[]{permission}, 102);
                    // Request code 102 must match the case that CropResultActivity handles in
                    // onRequestPermissionsResult.
                    return;
                }
                requiresRationale = b_2.c(this, permission);
            }

            // If true, the rationale dialog is shown first. Otherwise the permission is requested
            // directly below.
            if (requiresRationale) {
                String title = getString(R.string.permission_title_rationale);

                RationaleOkListener buttonListener = new RationaleOkListener(this);

                String buttonLabel = getString(R.string.label_ok);
                String buttonCancel = getString(R.string.label_cancel);

                do0 dialogBuilder = new do0(this);

                h_2 dialogParams = (h_2) dialogBuilder.o;
                dialogParams.d = title;
                dialogParams.f = rationale;
                dialogParams.g = buttonLabel;
                dialogParams.h = buttonListener;
                dialogParams.i = buttonCancel;
                dialogParams.j = null;


                l_2 dialog = dialogBuilder.m();
                dialog.show();
                // Kept so that onStop can dismiss it if it is still showing.
                permissionDialog = dialog;
                return;
            }
        }
        g_2.d(this, new String[]{permission}, 102);

    }

    @Override
    public final void onStop() {
        super.onStop();
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.g();
        }
    }
}

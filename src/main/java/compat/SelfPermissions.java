package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Whether the app holds a permission, as PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
 */
public final class SelfPermissions {
    private SelfPermissions() {
    }

    public static int check(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}

/*
 * A static helper with no instances. Every request uses REQUEST_CODE, so the activity's result
 * handler finds its answer by matching requestCode against 1001.
 */
package permission;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * Asks the system for permissions on behalf of an activity, whose onRequestPermissionsResult
 * receives the answer.
 */
public final class PermissionUtils {
    public static final int REQUEST_CODE = 1001;

    private PermissionUtils() {
    }

    public static void requestPermissions(Activity activity, String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }
}

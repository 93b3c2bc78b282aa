/*
 * Drives PermissionCheckerActivity through static inputs and a static output. fillCaller puts a
 * fresh PermissionResultHolder in resultCallback and reloads deniedPermissions before each test,
 * because both survive between tests. answer builds the screen, checks that it requested exactly
 * ASKED, and feeds back the given grant codes. The outcome is then read from holder.result, and on
 * a denial the dialog's buttons are checked.
 */
package com.bramerel.resize_crop_compress_convert_image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import com.velnonor.permission_controller.PermissionCheckerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import permissioncontroller.PermissionResultHolder;

/** The permission screen: asks for the listed permissions and reports TRUE or FALSE. */
@RunWith(RobolectricTestRunner.class)
public class PermissionCheckerTest {
    /**
     * Order matters, because answer compares lists and the screen must request in this order.
     */
    private static final String[] ASKED = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
    private PermissionResultHolder holder;

    @Before
    public void bindApplication() throws Exception {
        AndroidHost.bindApplication();
    }

    @Before
    public void fillCaller() {
        holder = new PermissionResultHolder();
        PermissionCheckerActivity.resultCallback = holder;
        // Clearing first keeps entries from an earlier test out of the request.
        PermissionCheckerActivity.deniedPermissions.clear();
        for (String permission : ASKED) {
            PermissionCheckerActivity.deniedPermissions.add(permission);
        }
    }

    /** Starts the screen, checks what it asked for, and answers with the given results. */
    private PermissionCheckerActivity answer(int... results) {
        PermissionCheckerActivity activity = Robolectric.buildActivity(PermissionCheckerActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(java.util.Arrays.asList(ASKED), java.util.Arrays.asList(request.requestedPermissions));
        // Results line up with requestedPermissions by position; one denied entry is enough for
        // FALSE.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // Idling lets any posted result handling run before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void allGrantedGivesTrueAndFinishes() {
        PermissionCheckerActivity activity = answer(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED);
        assertEquals(Boolean.TRUE, holder.result.getValue());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deniedGivesFalseAndTheDialogButtonsDoWhatTheySay() {
        // One denial gives FALSE and leaves the screen open behind the dialog.
        PermissionCheckerActivity activity = answer(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED);
        assertEquals(Boolean.FALSE, holder.result.getValue());
        assertFalse(activity.isFinishing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Permissions Required", shadowOf(dialog).getTitle().toString());
        // Positive opens this package's app-details settings page and finishes the screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getData().toString());
        assertTrue(activity.isFinishing());

        // Refills the static inputs for a second round in the same test, as @Before would.
        fillCaller();
        activity = answer(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Drains every started intent and checks that none is the settings page.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertFalse(Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(started.getAction()));
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void interruptedRequestWithEmptyArraysIsNoSuccess() {
        PermissionCheckerActivity activity = Robolectric.buildActivity(PermissionCheckerActivity.class).setup().get();
        // Empty arrays, as when the request is cut off, count as no success, so the result is
        // FALSE.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, new String[0], new int[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.FALSE, holder.result.getValue());
    }
}

/*
 * Stand-in for the com.nabinbhandari permissions library's PermissionHandler (the library is not
 * served): what runs once the permission is granted.
 */
package com.nabinbhandari.android.permissions;

public abstract class PermissionHandler {

    /**
     * There is no onDenied hook here, unlike the library's handler.
     */
    public abstract void onGranted();
}

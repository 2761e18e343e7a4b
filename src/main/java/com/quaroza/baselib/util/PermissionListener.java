/*
 * Adapts the d callback interface to PermissionRequestUtils.PermissionCallback. onGranted forwards
 * to the caller's onGranted for both full and partial grants. onDenied passes the always-denied
 * flag to onResult and, when that flag is set, calls l.startPermissionActivity with the stored
 * activity and the denied list.
 */
package com.quaroza.baselib.util;

import android.app.Activity;
import android.util.Log;

import com.c.a.d;
import com.c.a.l;
import com.quaroza.baselib.util.PermissionRequestUtils.PermissionCallback;

import java.util.List;

final class PermissionListener implements d {

    final PermissionCallback callback;
    final Activity activity;

    PermissionListener(PermissionCallback callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onGranted(boolean isAllGranted) {
        // The caller cannot tell a full grant from a partial one; isAllGranted only changes the
        // log line.
        callback.onGranted();//请求结果回调
        if (isAllGranted) {
            Log.d("PermissionRequestUtils", "Permission Granted");
        } else {
            Log.d("PermissionRequestUtils", "Some Permission Granted");
        }
    }

    @Override
    public void onDenied(List<String> denyPermissions, boolean hasAlwaysDeniedPermission) {
        callback.onResult(hasAlwaysDeniedPermission);
        if (hasAlwaysDeniedPermission) {
            Log.d("PermissionRequestUtils", "Please grant storage permission manually");
            l.startPermissionActivity(activity, denyPermissions);
        } else {
            Log.d("PermissionRequestUtils", "Failed to get storage permission");
        }
    }
}

/*
 * Outcome handler for a retry started from the permission dialog; a grant starts initAsync on the
 * loading activity, reached through the parent listener.
 */
package com.velmetor.cleaner.feature.main;

import android.util.Log;

import com.quaroza.baselib.util.PermissionRequestUtils;
import com.quaroza.baselib.util.ToastUtils;
import com.velmetor.cleaner.R;

final class RetryPermissionCallback implements PermissionRequestUtils.PermissionCallback {
    final PermissionRetryListener parent;

    RetryPermissionCallback(PermissionRetryListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onGranted() {
        parent.activity.initAsync();
    }

    @Override
    public final void onResult(boolean noPermission) {
        Log.d("PermissionRequestUtils", "noPermission " + noPermission);
        ToastUtils.showToast(parent.activity.getString(R.string.feature_request_storage_permission_again));
        // Unlike LoadingPermissionCallback, the screen closes only when noPermission is false;
        // when it is true the toast shows and the activity stays open.
        if (!noPermission) {
            parent.activity.finish();
        }
    }
}

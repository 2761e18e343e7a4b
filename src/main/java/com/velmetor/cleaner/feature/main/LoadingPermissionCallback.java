/*
 * Callback for the request repeated after a denial in onRequestPermissionsResult: a grant
 * continues into initAsync, and any other result shows a toast and closes the loading screen.
 */
package com.velmetor.cleaner.feature.main;

import com.quaroza.baselib.util.PermissionRequestUtils;
import com.quaroza.baselib.util.ToastUtils;
import com.velmetor.cleaner.R;

/**
 * 没有权限只能退出应用
 */
final class LoadingPermissionCallback implements PermissionRequestUtils.PermissionCallback {
    final LoadingActivity activity;

    LoadingPermissionCallback(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGranted() {
        activity.initAsync();
    }

    @Override
    public final void onResult(boolean noPermission) {
        ToastUtils.showToast(activity.getString(R.string.feature_request_storage_permission_again));
        activity.finish();
    }
}

/*
 * Positive-button listener of the permission dialog: it requests the permission again and passes
 * the outcome to a RetryPermissionCallback, which reaches the activity through this listener's
 * field.
 */
package com.velmetor.cleaner.feature.main;

import android.content.DialogInterface;

import com.quaroza.baselib.util.PermissionRequestUtils;

final class PermissionRetryListener implements DialogInterface.OnClickListener {
    final LoadingActivity activity;

    PermissionRetryListener(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PermissionRequestUtils.requestPermission(activity, new RetryPermissionCallback(this));
    }
}

/*
 * "Not now" button of the permission dialog from showMiuiPermissionDialog: finishes the activity
 * passed there, so the user leaves the screen rather than continuing without the permission.
 */
package com.velmetor.cleaner.feature.applock;

import android.app.Activity;
import android.content.DialogInterface;

final class MiuiPermissionCancelListener
    implements android.content.DialogInterface.OnClickListener
{
    final AppLockAdapter adapter;
    final Activity activity;

    MiuiPermissionCancelListener(AppLockAdapter appLockAdapter, Activity activity1)
    {
        adapter = appLockAdapter;
        activity = activity1;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        activity.finish();
    }
}

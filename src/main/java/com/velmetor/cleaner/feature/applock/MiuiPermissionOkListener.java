/*
 * OK button of the permission dialog from showMiuiPermissionDialog: starts the permission editor
 * intent built there, through IntentUtils with the adapter's context. The dialog then closes as
 * usual.
 */
package com.velmetor.cleaner.feature.applock;

import android.content.DialogInterface;
import android.content.Intent;

import com.quaroza.baselib.util.IntentUtils;

final class MiuiPermissionOkListener
    implements android.content.DialogInterface.OnClickListener
{
    final AppLockAdapter adapter;
    final Intent intent;

    MiuiPermissionOkListener(AppLockAdapter appLockAdapter, Intent intent1)
    {
        adapter = appLockAdapter;
        intent = intent1;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        IntentUtils.startActivitySafely(adapter.context, intent);
    }
}

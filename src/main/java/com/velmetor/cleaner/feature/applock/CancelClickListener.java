/*
 * Cancel button of the usage-access dialog from AppLockAdapter.showGrantDialog. It does nothing,
 * and the dialog closes as it does for any button click.
 */
package com.velmetor.cleaner.feature.applock;

import android.content.DialogInterface;

final class CancelClickListener
    implements android.content.DialogInterface.OnClickListener
{
    final AppLockAdapter adapter;

    CancelClickListener(AppLockAdapter appLockAdapter)
    {
        adapter = appLockAdapter;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
    }
}

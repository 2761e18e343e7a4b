/*
 * Dialog button listener holding an AppLockAdapter whose click does nothing; its constructor is
 * private, so only this class can create one.
 */
package com.velmetor.cleaner.feature.applock;

import android.content.DialogInterface;

final class NoOpClickListener
    implements android.content.DialogInterface.OnClickListener
{
    final AppLockAdapter adapter;

    private NoOpClickListener(AppLockAdapter appLockAdapter)
    {
        adapter = appLockAdapter;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
    }
}

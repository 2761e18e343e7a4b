/*
 * Dialog button listener for AppLockMainActivity whose click does nothing, so the button only
 * closes the dialog.
 */
package com.velmetor.cleaner.feature.applock;

import android.content.DialogInterface;

final class NoOpDialogListener
    implements android.content.DialogInterface.OnClickListener
{
    final AppLockMainActivity activity;

    NoOpDialogListener(AppLockMainActivity applockmainactivity)
    {
        activity = applockmainactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
    }
}

/*
 * Saves the tapped index as the app-lock type preference. For a list item the index is the item's
 * position; for a dialog button it would be a negative button constant.
 */
package com.velmetor.cleaner.feature.applock;

import android.content.DialogInterface;

import com.base.preference.AppPreferences;

final class SortOptionListener
    implements android.content.DialogInterface.OnClickListener
{
    final AppLockMainActivity activity;

    SortOptionListener(AppLockMainActivity applockmainactivity)
    {
        activity = applockmainactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        AppPreferences.Settings2.AppLock.setLockType(i);
    }
}

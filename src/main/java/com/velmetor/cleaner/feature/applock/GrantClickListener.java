/*
 * OK button of the usage-access dialog: opens the system usage access settings with the adapter's
 * context and logs the tap under the AppLock tag. The position argument, a button constant here,
 * is not used.
 */
package com.velmetor.cleaner.feature.applock;

import android.content.DialogInterface;

import com.quaroza.baselib.util.Logger;
import com.velmetor.cleaner.feature.usage.UsageAccessHelper;

final class GrantClickListener
    implements android.content.DialogInterface.OnClickListener
{
    final AppLockAdapter adapter;

    GrantClickListener(AppLockAdapter appLockAdapter)
    {
        adapter = appLockAdapter;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int position)
    {
        UsageAccessHelper.openUsageAccessSettings(adapter.context);
        Logger.log("AppLock", "AppLock grant click");
    }
}

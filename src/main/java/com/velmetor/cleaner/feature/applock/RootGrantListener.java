/*
 * Dialog button listener that logs the tap and, on rooted devices only, starts a HideAppThread
 * with lock true for its package, which disables that package's launcher component. On unrooted
 * devices it only logs.
 */
package com.velmetor.cleaner.feature.applock;

import android.content.DialogInterface;

import com.quaroza.baselib.util.Logger;
import com.quaroza.baselib.util.RootUtils;

final class RootGrantListener
    implements android.content.DialogInterface.OnClickListener
{
    final AppLockAdapter adapter;
    final String packageName;

    private RootGrantListener(AppLockAdapter appLockAdapter, String s)
    {
        adapter = appLockAdapter;
        packageName = s;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        Logger.log("AppLock", "Root grant click");
        if(!RootUtils.isRooted())
            return;
        Thread thread = new HideAppThread(adapter, "Hide app thread", packageName, true);
        thread.start();
    }
}

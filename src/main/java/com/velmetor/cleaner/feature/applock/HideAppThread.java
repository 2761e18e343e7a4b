/*
 * Runs on its own thread to resolve a package's launcher component and pass it to RootUtils,
 * disabling it when lock is true and enabling it otherwise. The component string is the first
 * launcher activity found for the package, written as "package/shortClass". If none is found, it
 * is the token the lock service returns for the package. The service comes from the adapter and
 * may be null.
 */
package com.velmetor.cleaner.feature.applock;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.RemoteException;
import android.text.TextUtils;

import com.quaroza.baselib.ContextHolder;
import com.quaroza.baselib.util.RootUtils;

import java.util.List;

// Hides or restores the launcher entry of a package on rooted devices
final class HideAppThread extends Thread
{
    final AppLockAdapter adapter;
    final String packageName;
    final boolean lock;

    HideAppThread(AppLockAdapter appLockAdapter, String s, String s1, boolean flag)
    {
        super(s);
        adapter = appLockAdapter;
        packageName = s1;
        lock = flag;
    }

    @Override
    public final void run()
    {
        String target = packageName;
        String s2 = null;
        Intent intent = new Intent("android.intent.action.MAIN", null);
        intent.addCategory("android.intent.category.LAUNCHER");
        PackageManager packagemanager = ContextHolder.getContext().getPackageManager();
        List<ResolveInfo> list = packagemanager.queryIntentActivities(intent, 0);
        ComponentName componentname = null;
        // Stops at the first matching launcher activity, so a package with several launcher
        // activities uses only the first in query order.
        if(list != null)
            for(int i = 0; i < list.size(); i++)
            {
                ResolveInfo resolveinfo = list.get(i);
                if(resolveinfo == null)
                    continue;
                String s = resolveinfo.activityInfo.packageName;
                if(TextUtils.isEmpty(s) || !s.equals(target))
                    continue;
                String s1 = resolveinfo.activityInfo.name;
                componentname = new ComponentName(target, s1);
                break;
            }

        if(componentname != null)
        {
            // getShortClassName drops the package prefix when the class lies inside the package:
            // com.example with com.example.Main gives "com.example/.Main".
            s2 = componentname.getPackageName() + "/" + componentname.getShortClassName();
        } else
        if(adapter.lockService != null)
            try
            {
                s2 = adapter.lockService.getLockToken(packageName);
            }
            catch(RemoteException remoteexception)
            {
                remoteexception.printStackTrace();
            }
        if(lock)
        {
            if(adapter.lockService != null)
                try
                {
                    // Called before disabling; its return value is not used.
                    adapter.lockService.hasLockEntry(packageName, s2);
                }
                catch(RemoteException remoteexception1)
                {
                    remoteexception1.printStackTrace();
                }
            RootUtils.disableApp(s2);
            return;
        }
        RootUtils.enableApp(s2);
    }
}

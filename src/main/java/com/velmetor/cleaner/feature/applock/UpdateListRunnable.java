/*
 * Runs on the UI thread with the freshly loaded list. It replaces the activity's app items,
 * re-sorts and redraws the adapter, asks for usage access when needed, and then starts the list
 * animation.
 */
package com.velmetor.cleaner.feature.applock;

import android.os.Build;
import android.os.SystemClock;

import com.quaroza.baselib.host.HostProxyManager;
import com.velmetor.cleaner.feature.usage.UsageAccessHelper;
import com.velmetor.cleaner.util.AnalyticsTracker;

import java.util.ArrayList;

final class UpdateListRunnable
    implements Runnable
{
    final AppsLoadCallback callback;
    final ArrayList apps;

    UpdateListRunnable(AppsLoadCallback apploadcallback, ArrayList arraylist)
    {
        callback = apploadcallback;
        apps = arraylist;
    }

    @Override
    public final void run()
    {
        // The list is cleared and refilled rather than replaced, so any holder of this list object
        // sees the new contents.
        callback.loadThread.activity.appItems.clear();
        callback.loadThread.activity.appItems.addAll(apps);
        callback.loadThread.activity.appAdapter.refresh();
        // Shown only on API 21+ without usage access, and only while the activity is not
        // finishing. When it is shown, accessGranted is set to true and an analytics event is
        // logged.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !UsageAccessHelper.hasUsageAccess() && !callback.loadThread.activity.isFinishing())
        {
            callback.loadThread.activity.appAdapter.showGrantDialog();
            callback.loadThread.activity.accessGranted = true;
            AnalyticsTracker.getInstance();
            AnalyticsTracker.logFields("feature", "applock_grant", "show");
        }
        callback.loadThread.activity.startListAnimation();
        (new StringBuilder()).append(SystemClock.elapsedRealtime() - callback.loadThread.activity.startTime).append(" ms");
        HostProxyManager.checkHostProxy();
    }
}

/*
 * Runs the activity's AppListLoader on a named worker thread; the result reaches the UI through
 * AppsLoadCallback.
 */
package com.velmetor.cleaner.feature.applock;

final class LoadAppsThread extends Thread
{
    final AppLockMainActivity activity;

    LoadAppsThread(AppLockMainActivity applockmainactivity, String name)
    {
        super(name);
        activity = applockmainactivity;
    }

    @Override
    public final void run()
    {
        activity.scanTask.loadInstalledApps(new AppsLoadCallback(this));
    }
}

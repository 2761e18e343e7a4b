/*
 * Receives the loaded app list on LoadAppsThread and posts an UpdateListRunnable to the activity's
 * UI thread, where the list and adapter are changed. onEmpty does nothing.
 */
package com.velmetor.cleaner.feature.applock;

import com.velmetor.cleaner.media.PrivateMediaItem;

import java.util.ArrayList;

final class AppsLoadCallback
    implements AppListLoader.AppListCallback
{
    final LoadAppsThread loadThread;

    AppsLoadCallback(LoadAppsThread loadappsthread)
    {
        loadThread = loadappsthread;
    }

    @Override
    public final void onEmpty()
    {
    }

    @Override
    public final void onLoaded(ArrayList<PrivateMediaItem> arraylist)
    {
        UpdateListRunnable updatelistrunnable = new UpdateListRunnable(this, arraylist);
        loadThread.activity.runOnUiThread(updatelistrunnable);
    }
}

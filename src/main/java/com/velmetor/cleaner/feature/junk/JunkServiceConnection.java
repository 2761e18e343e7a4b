/*
 * Connects JunkCleanActivity to JunkService. On connection it stores the service from the binder,
 * registers the activity as scan callback, and starts a scan unless one is running or the activity
 * already finished one; disconnection clears both links.
 */
package com.velmetor.cleaner.feature.junk;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class JunkServiceConnection implements ServiceConnection {
    final JunkCleanActivity activity;
    JunkServiceConnection(JunkCleanActivity junkCleanActivity) {
        activity = junkCleanActivity;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        activity.junkService = ((JunkService.JunkBinder) iBinder).service;
        activity.junkService.setScanCallback(activity);
        // The scanFinished check keeps a reconnect from discarding results already shown.
        if (!activity.junkService.isScanning() && !activity.scanFinished) {
            activity.junkService.startScan();
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        activity.junkService.setScanCallback(null);
        activity.junkService = null;
    }
}

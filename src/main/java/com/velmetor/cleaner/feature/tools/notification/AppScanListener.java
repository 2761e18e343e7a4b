/*
 * Receives the installed-app scan result on whatever thread the scanner calls back on, and hands
 * the list to the UI thread. There, ScanResultRunnable applies it to the activity this listener
 * reaches through its thread.
 */
package com.velmetor.cleaner.feature.tools.notification;

import java.util.ArrayList;

import com.velmetor.cleaner.media.PrivateMediaItem;

final class AppScanListener implements InstalledAppScanner.ScanCallback {
    final AppScanThread thread;

    AppScanListener(AppScanThread thread) {
        this.thread = thread;

    }

    @Override
    public final void onAppsLoaded(ArrayList<PrivateMediaItem> items) {
        thread.activity.runOnUiThread(new ScanResultRunnable(this, items));
    }
}

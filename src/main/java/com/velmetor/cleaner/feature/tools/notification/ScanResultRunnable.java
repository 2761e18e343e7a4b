/*
 * Applies a finished app scan on the UI thread. It replaces the contents of the activity's
 * notifications list with the scanned items, re-sorts through the adapter, and then starts the
 * entrance animation.
 */
package com.velmetor.cleaner.feature.tools.notification;

import java.util.ArrayList;

final class ScanResultRunnable implements Runnable {
    final AppScanListener callback;

    final ArrayList list;

    ScanResultRunnable(AppScanListener callback, ArrayList list) {
        this.callback = callback;
        this.list = list;
    }

    @Override
    public final void run() {
        // clear followed by addAll replaces the contents while keeping the same list object, so
        // any holder of a reference to that list sees the new items.
        callback.thread.activity.notifications.clear();
        callback.thread.activity.notifications.addAll(list);
        callback.thread.activity.listAdapter.sortItems();

        callback.thread.activity.playEntranceAnimation();
    }
}

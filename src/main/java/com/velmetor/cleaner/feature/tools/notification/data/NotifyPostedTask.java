/*
 * Runs on the worker thread for a notification that getNotifications cached: if a catcher is still
 * attached, it records package|id in postedKeys before cancelling, so the removal event that
 * follows is ignored.
 */
package com.velmetor.cleaner.feature.tools.notification.data;

import android.service.notification.StatusBarNotification;

final class NotifyPostedTask implements Runnable {

    final NotificationCache cache;

    final StatusBarNotification sbn;

    NotifyPostedTask(NotificationCache cache, StatusBarNotification sbn) {
        this.cache = cache;
        this.sbn = sbn;
    }

    @Override
    public final void run() {
        if (cache.catcher != null) {
            synchronized (cache.postedKeys) {
                cache.postedKeys.add(sbn.getPackageName() + "|" + sbn.getId());
            }
            cache.catcher.cancelNotification(sbn);
        }
    }
}

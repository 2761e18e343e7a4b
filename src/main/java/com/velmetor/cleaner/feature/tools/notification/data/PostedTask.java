/*
 * Runnable that hands one posted StatusBarNotification to
 * NotificationCache.getInstance().onNotificationPosted on whichever thread runs it.
 */
package com.velmetor.cleaner.feature.tools.notification.data;

import android.service.notification.StatusBarNotification;

final class PostedTask implements Runnable {

    final NotificationMonitorService service;

    final StatusBarNotification sbn;

    PostedTask(NotificationMonitorService service, StatusBarNotification sbn) {
        this.service = service;
        this.sbn = sbn;
    }

    @Override
    public final void run() {
        NotificationCache.getInstance().onNotificationPosted(sbn);
    }
}

/*
 * Adapts NotificationMonitorService to NotificationCatcher, so the cache can read the active
 * notifications and cancel them through the service. The form of cancel is chosen by API level:
 * package, tag and id on API 19, and key on API 21 and later. On API 20 neither branch runs and
 * nothing is cancelled.
 */
package com.velmetor.cleaner.feature.tools.notification.data;

import android.os.Build;
import android.service.notification.StatusBarNotification;

final class ServiceCatcher implements NotificationCache.NotificationCatcher {
    final NotificationMonitorService service;

    ServiceCatcher(NotificationMonitorService service) {
        this.service = service;
    }

    @Override
    public final StatusBarNotification[] getActiveNotifications() {
        return service.getActiveNotifications();
    }

    @Override
    public final void cancelNotification(StatusBarNotification sbn) {
        if (sbn == null) {
            return;
        }

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            // On API 19 only the package, id and tag matter; the key is passed as null.
            cancelNotificationById(null, sbn.getPackageName(), sbn.getId(), sbn.getTag());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cancelNotificationById(sbn.getKey(), null, 0, null);
        }
    }

    @Override
    public final void cancelNotificationById(String key, String pkg, int id, String tag) {
        // Exceptions from the service call are printed and swallowed, so the caller gets no sign
        // that a cancel failed.
        try {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                service.cancelNotification(pkg, tag, id);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                service.cancelNotification(key);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}

package com.velmetor.cleaner.feature.tools.notification;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

public final class NotificationAccessUtils {


    /**
     * @return true if {@code context}'s package has been added to the set of
     * {@link android.service.notification.NotificationListenerService}s in the system settings.
     * This does not necessarily mean that the service is bound or functioning.
     */
    public static boolean isNotificationAccessEnabled(Context context) {
        // The setting holds the enabled listeners as flattened component names joined by colons.
        // It can be null or empty when none are enabled.
        String flat = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        if (!TextUtils.isEmpty(flat)) {
            String[] names = flat.split(":");
            for (int i=0; i<names.length; i++) {
                // Entries that fail to unflatten come back null and are skipped. A component from
                // any class in this package counts as a match.
                final ComponentName cn = ComponentName.unflattenFromString(names[i]);
                if (cn != null) {
                    if (cn.getPackageName().equals(context.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}

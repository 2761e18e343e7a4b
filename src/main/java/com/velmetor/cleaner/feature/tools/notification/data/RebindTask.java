/*
 * Makes the system reconnect the notification listener by disabling and then re-enabling the
 * NotificationMonitorService component. It returns without doing anything when notification access
 * is off. The static connected flag stops repeated tasks from toggling again, and any exception is
 * printed and swallowed.
 */
package com.velmetor.cleaner.feature.tools.notification.data;

import android.content.ComponentName;
import android.content.pm.PackageManager;

import com.quaroza.baselib.debug.DebugUtils;
import com.velmetor.cleaner.feature.tools.notification.NotificationAccessUtils;
import com.velmetor.cleaner.monitor.NuoApplication;

final class RebindTask implements Runnable {
    final NotificationCache cache;

    RebindTask(NotificationCache cache) {
        this.cache = cache;
    }

    @Override
    public final void run() {
        try {
            if (!NotificationAccessUtils.isNotificationAccessEnabled(NuoApplication.getAppContext())) {
                return;
            }
            // The flag is set before toggling, so later tasks skip the toggle until the service is
            // created again and clears it.
            boolean alive = NotificationMonitorService.connected;
            if (!alive) {
                NotificationMonitorService.connected = true;
                // Toggling the component makes the system rebind the listener service.
                ComponentName componentName = new ComponentName(NuoApplication.getAppContext(),
                        NotificationMonitorService.class);
                // DONT_KILL_APP keeps the app's own process running while the component's state
                // changes.
                NuoApplication.getAppContext().getPackageManager().setComponentEnabledSetting(componentName,
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                DebugUtils.trace();
                // COMPONENT_ENABLED_STATE_DEFAULT restores the state declared in the manifest
                // rather than forcing the component enabled.
                NuoApplication.getAppContext().getPackageManager().setComponentEnabledSetting(componentName,
                        PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, PackageManager.DONT_KILL_APP);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

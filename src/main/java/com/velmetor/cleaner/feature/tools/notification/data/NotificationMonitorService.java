/*
 * Receives system notification post and remove events and hands each one, with this service, to a
 * task run on WorkThread rather than in the callback. A ServiceCatcher for this service is
 * registered with the NotificationCache singleton on create, again on each start command and
 * before each posted event, and cleared on destroy. The static connected flag is reset to false on
 * create.
 */
package com.velmetor.cleaner.feature.tools.notification.data;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.quaroza.baselib.component.WorkThread;
import com.quaroza.baselib.host.HostProxyManager;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class NotificationMonitorService extends NotificationListenerService {


    /** hold the notification catcher  */
    NotificationCache.NotificationCatcher listener;

    /** indicate the notification service connection */
    public static boolean connected;

    @Override
    public void onCreate() {
        // Below KitKat this returns before super.onCreate and before any catcher is made, so
        // listener stays null and later registrations pass null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }

        HostProxyManager.checkHostProxy();
        connected = false;
        listener = new ServiceCatcher(this);
        NotificationCache.getInstance().setCatcher(listener);
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationCache.getInstance().setCatcher(listener);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the catcher stops NotificationCache from holding this destroyed service.
        NotificationCache.getInstance().setCatcher(null);
    }

    @Override
    public StatusBarNotification[] getActiveNotifications() {
        return super.getActiveNotifications();
    }
    /**
     * Implement this method to learn about new notifications as they are posted by apps. 
     * @param sbn
     */
    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        if (listener != null) {
            // Re-registering before each post points the cache back at this service if its catcher
            // was cleared or replaced since creation.
            NotificationCache.getInstance().setCatcher(listener);
        }
        WorkThread.post(new PostedTask(this, sbn));
    }



    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        WorkThread.post(new RemovedTask(this, sbn));
    }
}

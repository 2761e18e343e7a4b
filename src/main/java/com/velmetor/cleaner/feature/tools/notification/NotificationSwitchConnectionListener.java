/*
 * Gets the service binder for NotificationSwitchActivity, stores the resulting interface in the
 * activity's notificationService field, and only then calls initAdapterAndScan. Disconnects and
 * failed connects do nothing, so the field keeps its last value.
 */
package com.velmetor.cleaner.feature.tools.notification;

import android.os.IBinder;

import com.quaroza.baselib.log.Logger;
import com.velmetor.cleaner.ipc.ServiceBinder;
import com.velmetor.cleaner.ipc.aidl.INotificationData;

final class NotificationSwitchConnectionListener implements ServiceBinder.ConnectionListener {
    final NotificationSwitchActivity activity;

    NotificationSwitchConnectionListener(NotificationSwitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBinderReceived(IBinder service) {
        Logger.debug();
        // asInterface gives the Stub itself when the service runs in this process and a Proxy
        // otherwise; it gives null only for a null binder.
        activity.notificationService = INotificationData.Stub.asInterface(service);
        // A binder that yields no interface throws here instead of going on unbound.
        if (activity.notificationService == null) {
            throw new RuntimeException("Can not connect to server");
        }
        activity.initAdapterAndScan();
    }

    @Override
    public final void onDisconnected() {
    }

    @Override
    public void onConnectFailed() {

    }
}

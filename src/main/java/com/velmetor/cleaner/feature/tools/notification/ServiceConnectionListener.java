/*
 * Binder connection callback for the private notifications screen. When a binder arrives, it wraps
 * it as INotificationData on the activity, then registers the notification callback and loads
 * notifications, in that order. A null interface throws a RuntimeException, and disconnect and
 * connect-failure events are ignored.
 */
package com.velmetor.cleaner.feature.tools.notification;

import android.os.IBinder;

import com.velmetor.cleaner.ipc.ServiceBinder;
import com.velmetor.cleaner.ipc.aidl.INotificationData;

final class ServiceConnectionListener implements ServiceBinder.ConnectionListener {
  final PrivateNotificationsActivity activity;

  ServiceConnectionListener(PrivateNotificationsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDisconnected() {

  }

  @Override
  public void onConnectFailed() {

  }

  @Override
  public void onBinderReceived(IBinder binder) {
    activity.notificationService = INotificationData.Stub.asInterface(binder);

    if (activity.notificationService == null) {
      throw new RuntimeException("Can not connect to server");
    } else {
      activity.registerNotificationCallback();
      activity.loadNotifications();
    }
  }
}

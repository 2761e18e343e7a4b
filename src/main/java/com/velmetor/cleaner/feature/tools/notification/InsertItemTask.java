/*
 * Adds one entry through the activity's adapter with insertBehind set. A new key goes to the end
 * and an existing key is replaced and moved to the top. Unlike InsertItemRunnable, it does not
 * check layout state.
 */
package com.velmetor.cleaner.feature.tools.notification;

import com.velmetor.cleaner.feature.tools.notification.a.NotificationEntry;

final class InsertItemTask implements Runnable {
  final PrivateNotificationsActivity activity;
  final NotificationEntry item;

  InsertItemTask(PrivateNotificationsActivity activity, NotificationEntry item) {
    this.activity = activity;
    this.item = item;
  }

  @Override
  public void run() {
    if (activity.adapter != null) {

      activity.adapter.addOrUpdate(item, true);
    }
  }
}

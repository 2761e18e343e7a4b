/*
 * Adds one entry through the activity's adapter with insertBehind set. The entry is skipped
 * entirely while the RecyclerView is computing layout, because RecyclerView does not accept
 * adapter change notifications during that pass.
 */
package com.velmetor.cleaner.feature.tools.notification;

import com.velmetor.cleaner.feature.tools.notification.a.NotificationEntry;

final class InsertItemRunnable implements Runnable {
  final PrivateNotificationsActivity.NotificationCallback outer;

  final NotificationEntry item;

  InsertItemRunnable(PrivateNotificationsActivity.NotificationCallback outer,
      NotificationEntry item) {
    this.outer = outer;
    this.item = item;
  }

  @Override
  public void run() {
    if (!outer.activity.recyclerView.isComputingLayout()) {
      if (outer.activity.adapter != null) {

        outer.activity.adapter.addOrUpdate(item, true);
      }
    }
  }
}

/*
 * Re-sorts the adapter newest first through the NotificationCallback's activity. It does nothing
 * if the adapter is missing.
 */
package com.velmetor.cleaner.feature.tools.notification;

final class SortRunnable implements Runnable {
  final PrivateNotificationsActivity.NotificationCallback outer;

  SortRunnable(PrivateNotificationsActivity.NotificationCallback outer) {
    this.outer = outer;
  }

  @Override
  public void run() {
    if (outer.activity.adapter != null) {
      outer.activity.adapter.sortByTime();
    }
  }
}

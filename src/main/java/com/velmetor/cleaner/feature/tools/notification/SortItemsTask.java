/*
 * Re-sorts the activity's adapter newest first when the adapter exists.
 */
package com.velmetor.cleaner.feature.tools.notification;

final class SortItemsTask implements Runnable {
  final PrivateNotificationsActivity activity;

  SortItemsTask(PrivateNotificationsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    if (activity.adapter != null) {
      activity.adapter.sortByTime();
    }
  }
}

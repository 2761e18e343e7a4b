/*
 * Removes the adapter row whose id matches the stored value, skipping removal while the
 * RecyclerView computes layout, and always asks the activity to refresh afterwards. The field
 * named index is passed to removeById as an id.
 */
package com.velmetor.cleaner.feature.tools.notification;

final class RemoveItemRunnable implements Runnable {
  final PrivateNotificationsActivity.NotificationCallback outer;

  final int index;

  RemoveItemRunnable(PrivateNotificationsActivity.NotificationCallback outer, int index) {
    this.outer = outer;
    this.index = index;
  }

  @Override
  public void run() {
    if (outer.activity.adapter != null) {
      if (!outer.activity.recyclerView.isComputingLayout()) {
        outer.activity.adapter.removeById(index);
      }
    }
    outer.activity.refreshAdapterOnUi();
  }
}

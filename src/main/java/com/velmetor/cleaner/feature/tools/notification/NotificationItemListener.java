/*
 * Adapter listener for the private notifications screen. A click looks up the item's current
 * position and asks the activity to dismiss the notification at that index; if the item is no
 * longer in the adapter, that index is -1. A hint shows a long toast with the item's app label.
 */
package com.velmetor.cleaner.feature.tools.notification;

import android.widget.Toast;

import com.quaroza.baselib.ContextHolder;
import com.quaroza.baselib.component.AppLabelCache;
import com.velmetor.cleaner.feature.tools.notification.a.NotificationItem;

final class NotificationItemListener implements NotificationAdapter.AdapterListener {
  final PrivateNotificationsActivity activity;

  NotificationItemListener(PrivateNotificationsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(NotificationItem item) {
    if (activity.adapter != null) {
      int index = activity.adapter.indexOf(item);
      activity.dismissNotification(index);
    }
  }

  @Override
  public void onItemHint(NotificationItem item) {

    if (item != null) {
      Toast.makeText(ContextHolder.getContext(),
          AppLabelCache.getInstance().getLabel(item.packageName), Toast.LENGTH_LONG).show();
    }
  }
}

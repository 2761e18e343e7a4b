/*
 * Handles a tap on a notification row. It first fires the item's content intent when there is one,
 * then tells the adapter's listener about the click. If the intent has been cancelled, the
 * exception is printed and the listener is not told.
 */
package com.velmetor.cleaner.feature.tools.notification;

import android.app.PendingIntent;
import android.view.View;

import com.velmetor.cleaner.feature.tools.notification.a.NotificationItem;

final class ItemClickListener implements View.OnClickListener {
  final NotificationAdapter adapter;
  final NotificationItem item;

  ItemClickListener(NotificationAdapter adapter, NotificationItem item) {
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public void onClick(View v) {
    try {
      if (item.contentIntent != null) {
        item.contentIntent.send();
      }

      if (adapter.listener != null) {
        adapter.listener.onItemClick(item);
      }
    } catch (PendingIntent.CanceledException e) {
      e.printStackTrace();
    }
  }
}

/*
 * Converts a NotificationNode into an entry and inserts it at the top of the adapter, then
 * re-sorts by time and asks the activity to refresh. Nothing happens when the adapter is missing,
 * when the conversion yields null, or when the RecyclerView is mid-layout.
 */
package com.velmetor.cleaner.feature.tools.notification;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmetor.cleaner.feature.tools.notification.data.NotificationNode;
import com.velmetor.cleaner.feature.tools.notification.a.NotificationEntry;

final class InsertNodeRunnable implements Runnable {
  final PrivateNotificationsActivity.NotificationCallback outer;

  final NotificationNode node;

  InsertNodeRunnable(PrivateNotificationsActivity.NotificationCallback outer,
      NotificationNode node) {
    this.outer = outer;
    this.node = node;
  }

  @Override
  public void run() {
    NotificationEntry item = NotificationParser.toNodeInfo(node);
    if (outer.activity.adapter != null && item != null) {
      if (!outer.activity.recyclerView.isComputingLayout()) {
        outer.activity.adapter.addOrUpdate(item, false);

        RecyclerView.LayoutManager lmm = outer.activity.recyclerView.getLayoutManager();
        // The list scrolls back to the top only when the first row is fully visible, so a user who
        // has scrolled down keeps their place. The cast assumes a LinearLayoutManager.
        if (lmm != null
            && ((LinearLayoutManager) lmm).findFirstCompletelyVisibleItemPosition() == 0) {
          outer.activity.recyclerView.smoothScrollToPosition(0);
        }

        outer.activity.adapter.sortByTime();
        outer.activity.refreshAdapterOnUi();
      }
    }
  }
}

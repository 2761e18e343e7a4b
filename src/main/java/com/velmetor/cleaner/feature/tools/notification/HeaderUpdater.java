/*
 * Refreshes the notification screen header from the adapter's item count. With items, it hides the
 * cover layout and appends the count to the title, so three items give the title followed by "
 * (3)". With none, it shows the bare title, hides the loading layout and shows the cover and empty
 * layouts.
 */
package com.velmetor.cleaner.feature.tools.notification;

import android.view.View;

import com.velmetor.cleaner.R;

final class HeaderUpdater implements Runnable {
  final PrivateNotificationsActivity activity;

  HeaderUpdater(PrivateNotificationsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    if (activity.adapter.getItemCount() > 0) {
      activity.findViewById(R.id.cover_layout).setVisibility(View.GONE);
      activity.setTitleText(
          activity.getString(R.string.feature_notification_protect_title) + " ("
              + activity
              .adapter.getItemCount() + ")");
    } else {
      activity.setTitleText(activity.getString(R.string.feature_notification_protect_title));
      activity.findViewById(R.id.loading_layout).setVisibility(View.GONE);
      activity.findViewById(R.id.cover_layout).setVisibility(View.VISIBLE);
      activity.findViewById(R.id.null_layout).setVisibility(View.VISIBLE);
    }
  }
}

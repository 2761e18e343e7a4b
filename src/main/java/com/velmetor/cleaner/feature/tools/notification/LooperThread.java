/*
 * Background thread that prepares a Looper, scans notifications through the activity and asks for
 * an adapter refresh. It then processes messages posted to this thread until its looper is quit.
 */
package com.velmetor.cleaner.feature.tools.notification;

import android.os.Looper;

final class LooperThread extends Thread {
  final PrivateNotificationsActivity activity;

  LooperThread(PrivateNotificationsActivity activity, String threadName) {
    super(threadName);
    this.activity = activity;
  }

  @Override
  public void run() {
    Looper.prepare();
    activity.scanNotifications();
    activity.refreshAdapterOnUi();
    Looper.loop();
  }
}

package com.velmetor.cleaner.feature.tools.notification;

import android.os.SystemClock;

import com.quaroza.baselib.log.Logger;

/**
 * Loads installed apps off the main thread. Results return through AppScanListener, and the
 * timings count from the activity's startTimeMs.
 */
final class AppScanThread extends Thread {
    final NotificationSwitchActivity activity;

    AppScanThread(NotificationSwitchActivity activity, String name) {
        super(name);
        this.activity = activity;

    }

    @Override
    public final void run() {
        NotificationSwitchActivity.class.getSimpleName();
        new StringBuilder("app scan ").append(SystemClock.elapsedRealtime() - activity.startTimeMs);
        Logger.debug();
        activity.scanner.loadApps(new AppScanListener(this));
        NotificationSwitchActivity.class.getSimpleName();
        new StringBuilder("app scan end ").append(SystemClock.elapsedRealtime() - activity.startTimeMs);
        Logger.debug();
    }
}

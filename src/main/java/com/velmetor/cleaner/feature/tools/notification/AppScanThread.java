/*
 * Runs the app scan off the UI thread. run() passes an AppScanListener to the activity's scanner,
 * and that listener later posts the result back through this thread's activity reference.
 */
package com.velmetor.cleaner.feature.tools.notification;


import com.quaroza.baselib.log.Logger;

final class AppScanThread extends Thread {
    final NotificationSwitchActivity activity;

    AppScanThread(NotificationSwitchActivity activity, String name) {
        super(name);
        this.activity = activity;

    }

    @Override
    public final void run() {
        Logger.debug();
        activity.scanner.loadApps(new AppScanListener(this));
        Logger.debug();
    }
}

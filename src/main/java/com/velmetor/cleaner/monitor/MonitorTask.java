/*
 * Polling loop for AppMonitor. Each run reads the foreground app only while locked apps exist,
 * then reposts itself on the monitor's handler. The repost comes 10 ms later normally, or 3 s
 * later when nothing is locked or the screen is off.
 */
package com.velmetor.cleaner.monitor;

import com.velmetor.cleaner.monitor.receivers.ScreenReceiver;

/**
 * Monitor watch dog
 */
final class MonitorTask implements Runnable {
	final AppMonitor monitor;

	MonitorTask(final AppMonitor monitor) {
		this.monitor = monitor;
	}

	@Override
	public final void run() {
		boolean needSchedule = false;
		try {
			if (com.velmetor.cleaner.feature.applock.data.LockedAppManager.getInstance().getLockedCount() > 0) {
				monitor.getForegroundComponent();
			} else{
				needSchedule = true;
			}

			if (!ScreenReceiver.isScreenOn) {
				needSchedule = true;
			}
		}catch (Exception e){
			e.printStackTrace();
		}

		monitor.handler.postDelayed(this, needSchedule ? 3000 : 10);
	}
}

/*
 * Reacts to any broadcast. On shutdown it clears the daemon-working preference. At most once per
 * 24 hours it logs an active-service report and posts ReportTask. Before Android O it also starts
 * MonitorService.
 */
package com.velmetor.cleaner.monitor.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.base.preference.AppPreferences;
import com.quaroza.baselib.component.AppVersionUtils;
import com.quaroza.baselib.component.WorkThread;
import com.quaroza.baselib.host.HostProxyManager;
import com.velmetor.cleaner.monitor.MonitorService;
import com.velmetor.cleaner.util.AnalyticsTracker;

public class WatchDogReceiver extends BroadcastReceiver {

	/**
	 * Read from preferences when the receiver instance is created, so the 24-hour gap also holds
	 * across new receiver instances.
	 */
	private long lastReportTime = AppPreferences.Settings2.Background.getLastBackgroundTime();

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null) {
			String action = intent.getAction();
			HostProxyManager.checkHostProxy();
			if (action != null && action.equals(Intent.ACTION_SHUTDOWN)) {
				AppPreferences.Settings2.UserState.setDaemonWorking(false);
			}
		}

		long time = System.currentTimeMillis();

		// 86,400,000 ms is 24 hours; the time is saved to preferences and kept in memory so
		// repeated broadcasts do not log again.
		if (time - lastReportTime > 86400000) {
			AnalyticsTracker.getInstance().logFields("active", "service", AppVersionUtils
					.getVersionName(context));
			AppPreferences.Settings2.Background.saveLastBackgroundTime();
			lastReportTime = System.currentTimeMillis();
			WorkThread.post(new ReportTask(this));
		}

		// Android O limits starting services from the background, so the start is attempted only
		// on older versions and any exception is ignored.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			try {
				Intent service = new Intent();
				service.setClass(context, MonitorService.class);
				context.startService(service);
			} catch (Exception e) {
			}
		}
	}
}

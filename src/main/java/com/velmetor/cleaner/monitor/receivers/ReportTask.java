/*
 * Logs two public_data analytics fields: the current network type and the installer package name.
 * WatchDogReceiver posts this to a work thread once its 24-hour check passes.
 */
package com.velmetor.cleaner.monitor.receivers;

import com.quaroza.baselib.util.NetworkUtils;
import com.quaroza.baselib.util.PackageUtils;
import com.velmetor.cleaner.monitor.NuoApplication;
import com.velmetor.cleaner.util.AnalyticsTracker;

final class ReportTask implements Runnable {
	final WatchDogReceiver receiver;

	ReportTask(final WatchDogReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public final void run() {
		AnalyticsTracker.getInstance().logFields("public_data", "network",
				NetworkUtils.getNetworkType(NuoApplication.getAppContext()));
		AnalyticsTracker.getInstance().logFields("public_data", "installer",
				PackageUtils.getInstallerPackageName());
	}
}

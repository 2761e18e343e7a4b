/*
 * Runs after a package install: caches the package's app label, then logs an analytics event. The
 * event is install_replace when an existing app was updated, or install_new otherwise.
 */
package com.velmetor.cleaner.monitor.receivers;

import com.quaroza.baselib.component.AppLabelCache;
import com.velmetor.cleaner.util.AnalyticsTracker;

final class InstallEventTask implements Runnable {
	final InstallReceiver receiver;
	final boolean replacing;
	final String packageName;

	InstallEventTask(final InstallReceiver receiver, final String packageName, final boolean replacing) {
		this.receiver = receiver;
		this.packageName = packageName;
		this.replacing = replacing;
	}

	@Override
	public final void run() {
		AppLabelCache.getInstance().cacheLabel(packageName);
		if (replacing) {
			AnalyticsTracker.getInstance().logFields("feature", "install_replace", packageName);
		} else {
			AnalyticsTracker.getInstance().logFields("feature", "install_new", packageName);
		}
	}
}

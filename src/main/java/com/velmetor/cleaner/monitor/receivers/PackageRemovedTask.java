/*
 * Cleans up after an app is uninstalled. It drops the package from the locked-app list, the lock
 * manager and the notification cache, then logs the removal. When one particular package is
 * removed and LauncherIconHelper reports the icon enabled, it sets this app's LoadingActivity
 * component to enabled.
 */
package com.velmetor.cleaner.monitor.receivers;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import com.quaroza.baselib.ContextHolder;
import com.quaroza.baselib.util.Logger;
import com.velmetor.cleaner.feature.applock.data.LockedAppManager;
import com.velmetor.cleaner.feature.main.LoadingActivity;
import com.velmetor.cleaner.feature.selfprotect.LauncherIconHelper;
import com.velmetor.cleaner.feature.tools.notification.b.LockManager;
import com.velmetor.cleaner.feature.tools.notification.data.NotificationCache;
import com.velmetor.cleaner.util.AnalyticsTracker;

final class PackageRemovedTask implements Runnable {
	final InstallReceiver receiver;
	final String packageName;

	PackageRemovedTask(final InstallReceiver receiver, final String packageName) {
		this.receiver = receiver;
		this.packageName = packageName;
	}

	@Override
	public final void run() {
		LockedAppManager.getInstance().removeLockedApp(packageName);
		LockManager.getInstance().removeLock(packageName);
		NotificationCache.getInstance().removeNodesByPackage(packageName);
		AnalyticsTracker.getInstance().logFields("feature", "install_remove", packageName);
		if (packageName.equals("com.quaroza.magichat") && LauncherIconHelper.isIconEnabled()) {
			try {
				Context c = ContextHolder.getContext();
				ComponentName cn = new ComponentName(c, LoadingActivity.class);
				PackageManager pm = c.getPackageManager();
				// DONT_KILL_APP keeps this app's process running while the component state
				// changes.
				pm.setComponentEnabledSetting(cn,
						PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
						PackageManager.DONT_KILL_APP);
				Logger.log("Common", "Enabled self icon");
			} catch (Exception ignore) {

			}
		}
	}
}

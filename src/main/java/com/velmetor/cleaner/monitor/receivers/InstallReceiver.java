package com.velmetor.cleaner.monitor.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quaroza.baselib.component.WorkThread;

/**
 * Package added and removed broadcasts. An install is logged by InstallEventTask; a removal drops
 * the package from the lock lists and the notification cache in PackageRemovedTask. Both run on
 * WorkThread. A removal that is part of an update is skipped.
 */
public class InstallReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent == null || intent.getData() == null) {
			return;
		}
		String packageName = intent.getData().getSchemeSpecificPart();
		boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
		if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
			WorkThread.post(new InstallEventTask(this, packageName, replacing));
		} else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction()) && !replacing) {
			WorkThread.post(new PackageRemovedTask(this, packageName));
		}
	}
}

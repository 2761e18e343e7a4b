package com.velmetor.cleaner.monitor.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velmetor.cleaner.feature.applock.AppGateManager;

/**
 * Keeps isScreenOn in step with the screen-on and screen-off broadcasts, and forgets the unlocked
 * apps when the screen turns off. MonitorService registers it; MonitorTask polls slowly while the
 * screen is off.
 */
public class ScreenReceiver extends BroadcastReceiver {
	/**
	 * True until the first screen-off broadcast arrives.
	 */
	public static boolean isScreenOn = true;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent == null) {
			return;
		}
		if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
			isScreenOn = true;
		} else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
			isScreenOn = false;
			AppGateManager.getInstance().clearUnlockedPackages();
		}
	}
}

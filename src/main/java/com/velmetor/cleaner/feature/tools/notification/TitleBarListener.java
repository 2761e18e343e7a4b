/*
 * Handles title-bar events for the activity: back finishes it, and every action, whichever one is
 * passed, opens NotificationSwitchActivity.
 */
package com.velmetor.cleaner.feature.tools.notification;

import android.content.Intent;

import com.pelvivel.base.ui.view.CommonTitleLayout;

final class TitleBarListener implements CommonTitleLayout.TitleActionListener {

	final PrivateNotificationsActivity activity;
	
	TitleBarListener(PrivateNotificationsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onBack() {
		activity.finish();
	}

	@Override
	public final void onAction(CommonTitleLayout.TitleAction action) {
		// start notification switch activity
		final Intent intent = new Intent(activity, NotificationSwitchActivity.class);
		activity.startActivity(intent);
		// Finishing right after starting the switch screen removes this screen, so going back from
		// there does not return here.
		activity.finish();
		
	}

}

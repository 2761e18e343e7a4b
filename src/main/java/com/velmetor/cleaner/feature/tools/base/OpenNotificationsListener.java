/*
 * Handles a tap on the notification protection card, which is only built on KitKat or later. It
 * starts PrivateNotificationsActivity and logs a tool-entry event tagged "notification".
 */
package com.velmetor.cleaner.feature.tools.base;

import android.content.Intent;

import com.velmetor.cleaner.feature.tools.notification.PrivateNotificationsActivity;
import com.velmetor.cleaner.util.AnalyticsTracker;

final class OpenNotificationsListener implements ToolClickListener {

    final PrivacyToolsActivity activity;

    OpenNotificationsListener(PrivacyToolsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onToolSelected() {
        Intent intent = new Intent(activity, PrivateNotificationsActivity.class);
        activity.startActivity(intent);
        AnalyticsTracker.getInstance().logFields("feature", "tool_enter", "notification");
    }
}

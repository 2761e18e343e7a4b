/*
 * Opens the system screen where apps are granted notification listener access, logs the click to
 * analytics, and sets the activity's returnedFromPermission flag after the launch call.
 */
package com.velmetor.cleaner.feature.tools.notification;

import android.content.Intent;
import android.view.View;

import com.quaroza.baselib.util.IntentUtils;
import com.velmetor.cleaner.util.AnalyticsTracker;

final class PermissionClickListener implements View.OnClickListener {
    final NotificationSwitchActivity activity;

    PermissionClickListener(NotificationSwitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        IntentUtils.startActivity(activity, intent);
        AnalyticsTracker.getInstance();
        AnalyticsTracker.logFields("feature", "notification_protect", "permission_need_click");

        activity.returnedFromPermission = true;
    }
}

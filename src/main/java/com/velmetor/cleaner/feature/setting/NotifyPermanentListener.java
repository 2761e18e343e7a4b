/*
 * Saves the permanent-notification switch state and reports ON or OFF to analytics. Turning it off
 * also cancels the posted notification.
 */
package com.velmetor.cleaner.feature.setting;

import com.base.preference.AppPreferences;
import com.velmetor.cleaner.feature.notify.NotificationPoster;
import com.velmetor.cleaner.feature.setting.model.SettingCallback;
import com.velmetor.cleaner.util.AnalyticsTracker;

final class NotifyPermanentListener implements SettingCallback {
    final SettingsActivity activity;
    /** Toggle notification permanent service. */
    @Override
    public void onSwitchChanged(boolean isChecked) {
        // Written before branching, so both paths persist the new state first.
        AppPreferences.Settings2.Notification.setPermanentService(isChecked);
        if (isChecked) {
            AnalyticsTracker.getInstance().logFields("feature", "setting_notify_permanent", "ON");
        } else {
            AnalyticsTracker.getInstance().logFields("feature", "setting_notify_permanent", "OFF");
            // Only the off path touches the notification; turning the switch on posts nothing
            // here.
            NotificationPoster.cancel();
        }
    }

    @Override
    public void onItemClick() {
    }

    NotifyPermanentListener(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }
}

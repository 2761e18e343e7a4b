/*
 * Starts FeedbackActivity with no extras when the feedback item is tapped. The intent is built on
 * the application context and started from the activity; switch changes are ignored.
 */
package com.velmetor.cleaner.feature.setting;

import android.content.Intent;

import com.velmetor.cleaner.feature.setting.model.SettingCallback;
import com.velmetor.cleaner.feature.setting.feedback.FeedbackActivity;

final class SettingsFeedbackClickListener implements SettingCallback {
    final SettingsActivity activity;
    /** Open feedback activity. */
    @Override
    public void onItemClick() {
        Intent intent = new Intent(activity.getApplicationContext(), FeedbackActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onSwitchChanged(boolean isChecked) {
    }

    SettingsFeedbackClickListener(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }
}

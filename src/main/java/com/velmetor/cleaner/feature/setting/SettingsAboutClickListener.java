/*
 * Starts AboutActivity when the settings item is tapped, building the intent on the application
 * context and launching it from the activity; switch changes are ignored.
 */
package com.velmetor.cleaner.feature.setting;

import android.content.Intent;

import com.velmetor.cleaner.feature.setting.model.SettingCallback;

final class SettingsAboutClickListener implements SettingCallback {
    final SettingsActivity activity;
    /** Open about activity. */
    @Override
    public void onItemClick() {
        Intent intent = new Intent(activity.getApplicationContext(), AboutActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onSwitchChanged(boolean isChecked) {
    }

    SettingsAboutClickListener(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }
}

package com.velmetor.cleaner.feature.setting;

import com.velmetor.cleaner.feature.setting.SettingGroup.SettingCallback;

/**
 * Forwards an item click to the activity's static click handler.
 */
final class ToggleActionClickListener implements SettingCallback {
    final SettingsActivity activity;
    /** Click to toggle action. */
    @Override
    public void onItemClick() {
        // All of the behavior lives in the activity.
        SettingsActivity.handleToggleActionClick(activity);
    }

    @Override
    public void onSwitchChanged(boolean isChecked) {
    }

    ToggleActionClickListener(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }
}

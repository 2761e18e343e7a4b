package com.velmetor.cleaner.feature.setting;

import com.velmetor.cleaner.feature.setting.SettingGroup.SettingCallback;

/**
 * Forwards an item click to the activity's static toggle handler.
 */
final class ToggleActionListener implements SettingCallback {
    final SettingsActivity activity;
    /** Toggle action. */
    @Override
    public void onItemClick() {
        // This is a different entry point from handleToggleActionClick.
        SettingsActivity.handleToggleAction(activity);
    }

    @Override
    public void onSwitchChanged(boolean isChecked) {
    }

    ToggleActionListener(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }
}

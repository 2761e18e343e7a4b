package com.velmetor.cleaner.feature.setting;

import com.velmetor.cleaner.feature.setting.model.SettingCallback;

/**
 * Forwards an item click to the activity's relock mode dialog.
 */
final class ToggleActionListener implements SettingCallback {
    final SettingsActivity activity;
    /** Toggle action. */
    @Override
    public void onItemClick() {
        activity.showUnlockTypeDialog();
    }

    @Override
    public void onSwitchChanged(boolean isChecked) {
    }

    ToggleActionListener(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }
}

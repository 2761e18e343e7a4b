package com.velmetor.cleaner.feature.setting;

import com.velmetor.cleaner.feature.setting.model.SettingCallback;

/**
 * Forwards an item click to the activity's relock mode dialog, like ToggleActionListener.
 */
final class ToggleActionClickListener implements SettingCallback {
    final SettingsActivity activity;
    /** Click to toggle action. */
    @Override
    public void onItemClick() {
        // All of the behavior lives in the activity.
        activity.showUnlockTypeDialog();
    }

    @Override
    public void onSwitchChanged(boolean isChecked) {
    }

    ToggleActionClickListener(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }
}

package com.velmetor.cleaner.feature.setting;

import com.velmetor.cleaner.feature.setting.model.SettingCallback;

/**
 * Opens the lock type dialog (PIN or pattern) when the item is clicked; switch changes are ignored.
 */
final class LockTypeClickListener implements SettingCallback {
    final SettingsActivity activity;
    /** Show the lock type choice. */
    @Override
    public void onItemClick() {
        activity.showLockTypeDialog();
    }

    @Override
    public void onSwitchChanged(boolean isChecked) {
    }

    LockTypeClickListener(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }
}

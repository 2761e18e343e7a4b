/*
 * Handles the AppLock accessibility switch by saving the user's mode preference. When the activity
 * reported the feature as not enabled at construction, checking the switch also opens the system
 * accessibility settings.
 */
package com.velmetor.cleaner.feature.setting;

import com.base.preference.AppPreferences;
import com.velmetor.cleaner.feature.applock.AccessibilityChecker;
import com.velmetor.cleaner.feature.setting.model.SettingCallback;
import com.quaroza.baselib.util.Logger;

final class AppLockAccessListener implements SettingCallback {
    final SettingsActivity activity;
    final boolean enabled;

    /** Toggle Accessibility mode for AppLock. */
    @Override
    public void onSwitchChanged(boolean isChecked) {
        // In every branch the stored value is the inverse of isChecked. enabled only decides
        // whether checking the switch also leaves for the system settings.
        if (enabled) {
            if (isChecked) {
                AppPreferences.Settings2.AppLock.setAccModeUser(false);
            } else {
                AppPreferences.Settings2.AppLock.setAccModeUser(true);
            }
        } else if (isChecked) {
            AppPreferences.Settings2.AppLock.setAccModeUser(false);
            // Flag on the shared activity, set before the system settings screen opens.
            activity.accessGrantPending = true;
            AccessibilityChecker.openAccessibilitySettings(activity);
            Logger.log("AppLock", "ACC grant show");
        } else {
            AppPreferences.Settings2.AppLock.setAccModeUser(true);
        }
    }

    @Override
    public void onItemClick() {
    }

    AppLockAccessListener(SettingsActivity settingsActivity, boolean bl) {
        activity = settingsActivity;
        enabled = bl;
    }
}

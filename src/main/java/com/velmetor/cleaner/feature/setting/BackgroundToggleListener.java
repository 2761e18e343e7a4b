/*
 * Writes the AppLock fingerprint-unlock preference straight from the switch state, with no
 * confirmation or side effect; item clicks are ignored.
 */
package com.velmetor.cleaner.feature.setting;

import com.base.preference.AppPreferences;
import com.velmetor.cleaner.feature.setting.model.SettingCallback;

final class BackgroundToggleListener implements SettingCallback {
    /**
     * Stored at construction; the switch handler does not read it.
     */
    final SettingsActivity activity;
    /** Toggle fingerprint unlock. */
    @Override
    public void onSwitchChanged(boolean isChecked) {
        AppPreferences.Settings2.AppLock.setFingerPrintUnlock(isChecked);
    }

    @Override
    public void onItemClick() {
    }

    BackgroundToggleListener(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }
}

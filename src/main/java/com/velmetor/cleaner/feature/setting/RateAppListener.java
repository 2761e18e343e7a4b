/*
 * Opens the RateUtils rate dialog when the rate item is tapped; the switch callback does nothing.
 */
package com.velmetor.cleaner.feature.setting;

import com.quaroza.baselib.util.RateUtils;
import com.velmetor.cleaner.feature.setting.model.SettingCallback;

final class RateAppListener implements SettingCallback {
    final SettingsActivity activity;
    /** Open the rate-app flow. */
    @Override
    public void onItemClick() {
        RateUtils.showRateDialog(activity);
    }

    @Override
    public void onSwitchChanged(boolean isChecked) {
    }

    RateAppListener(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }
}

package com.velmetor.cleaner.feature.setting;

import com.quaroza.baselib.util.MarketUtils;
import com.velmetor.cleaner.feature.setting.model.SettingCallback;

/**
 * Opens this app's store page for rating, with the activity as context. Switch changes are
 * ignored.
 */
final class RateClickListener implements SettingCallback {
    final SubSettingsActivity activity;

    RateClickListener(SubSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick() {
        MarketUtils.openStorePage(activity);
    }

    @Override
    public final void onSwitchChanged(boolean isOn) {
    }
}

package com.velmetor.cleaner.feature.setting;

import com.quaroza.baselib.util.RateHelper;
import com.velmetor.cleaner.feature.setting.model.SettingCallback;

/**
 * Rating is delegated to RateHelper with the activity as context. Switch changes are ignored.
 */
final class RateClickListener implements SettingCallback {
    final SubSettingsActivity activity;

    RateClickListener(SubSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick() {
        RateHelper.rateApp(activity);
    }

    @Override
    public final void onSwitchChanged(boolean isOn) {
    }
}

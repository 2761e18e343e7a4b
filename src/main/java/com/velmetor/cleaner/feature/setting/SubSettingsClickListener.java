/*
 * Setting-row callback that, when tapped, starts a new SubSettingsActivity on top of the one it
 * holds. The intent carries no extras, so the new screen reads settingType as 0. Switch changes
 * are ignored.
 */
package com.velmetor.cleaner.feature.setting;

import android.content.Intent;

import com.velmetor.cleaner.feature.setting.model.SettingCallback;

final class SubSettingsClickListener implements SettingCallback {
    final SubSettingsActivity activity;

    SubSettingsClickListener(SubSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick() {
        Intent i = new Intent(activity.getApplicationContext(), SubSettingsActivity.class);
        activity.startActivity(i);
    }

    @Override
    public final void onSwitchChanged(boolean isOn) {

    }
}

/*
 * Setting-row callback that opens SponsorActivity when its row is tapped. The SubSettingsActivity
 * it holds starts the screen, so it joins that activity's task. Switch changes are ignored.
 */
package com.velmetor.cleaner.feature.setting;

import android.content.Intent;

import com.velmetor.cleaner.feature.main.SponsorActivity;
import com.velmetor.cleaner.feature.setting.model.SettingCallback;

final class SponsorClickListener implements SettingCallback {
    final SubSettingsActivity activity;

    SponsorClickListener(SubSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick() {
        Intent intent = new Intent(activity.getApplicationContext(),
                SponsorActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public final void onSwitchChanged(boolean isOn) {

    }
}

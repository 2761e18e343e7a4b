/*
 * Setting-row callback: a tap starts AboutActivity from the SubSettingsActivity it holds, and
 * switch changes are ignored.
 */
package com.velmetor.cleaner.feature.setting;

import android.content.Intent;

import com.velmetor.cleaner.feature.setting.model.SettingCallback;

final class AboutClickListener implements SettingCallback {
    final SubSettingsActivity activity;

    AboutClickListener(SubSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick() {
        // The intent is built on the application context but launched by the activity, so the new
        // screen opens in that activity's task.
        Intent intent = new Intent(activity.getApplicationContext(),
                AboutActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public final void onSwitchChanged(boolean isOn) {

    }
}

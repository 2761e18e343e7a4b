/*
 * Setting-row callback that opens SetNewPinActivity on a tap. The intent uses the application
 * context, but the SubSettingsActivity starts it, so the new screen joins that activity's task.
 * Switch changes are ignored.
 */
package com.velmetor.cleaner.feature.setting;

import android.content.Intent;

import com.velmetor.cleaner.feature.pin.activity.SetNewPinActivity;
import com.velmetor.cleaner.feature.setting.model.SettingCallback;

final class SetPinClickListener implements SettingCallback {
    final SubSettingsActivity activity;

    SetPinClickListener(SubSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick() {
        Intent i = new Intent(activity.getApplicationContext(), SetNewPinActivity.class);
        activity.startActivity(i);
    }

    @Override
    public final void onSwitchChanged(boolean isOn) {
    }
}

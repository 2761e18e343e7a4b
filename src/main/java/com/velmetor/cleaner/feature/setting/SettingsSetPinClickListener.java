/*
 * Starts SetNewPinActivity when the set-PIN item is tapped. Unlike LockTypeDialogListener, it adds
 * no pin_ui_type extra. Switch changes on this row are ignored.
 */
package com.velmetor.cleaner.feature.setting;

import android.content.Intent;

import com.velmetor.cleaner.feature.pin.activity.SetNewPinActivity;
import com.velmetor.cleaner.feature.setting.model.SettingCallback;

final class SettingsSetPinClickListener implements SettingCallback {
    final SettingsActivity activity;
    /** Open SetNewPinActivity. */
    @Override
    public void onItemClick() {
        Intent intent = new Intent(activity.getApplicationContext(), SetNewPinActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onSwitchChanged(boolean isChecked) {
    }

    SettingsSetPinClickListener(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }
}

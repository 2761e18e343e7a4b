/*
 * Setting-row callback: a tap opens SecurityQAActivity from the SubSettingsActivity it holds, and
 * switch changes are ignored.
 */
package com.velmetor.cleaner.feature.setting;

import android.content.Intent;

import com.velmetor.cleaner.feature.main.SecurityQAActivity;
import com.velmetor.cleaner.feature.setting.model.SettingCallback;

final class SecurityQaClickListener implements SettingCallback {
    final SubSettingsActivity activity;

    SecurityQaClickListener(SubSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick() {
        Intent intent = new Intent(activity.getApplicationContext(),
                SecurityQAActivity.class);
        // Unlike the other row callbacks here, this launch carries an extra: the integer 1 under
        // the key type.
        intent.putExtra("type", 1);
        activity.startActivity(intent);
    }

    @Override
    public final void onSwitchChanged(boolean isOn) {
    }
}

/*
 * Opens the security question screen when its settings item is tapped. The intent is built on the
 * application context and started from the activity.
 */
package com.velmetor.cleaner.feature.setting;

import android.content.Intent;

import com.velmetor.cleaner.feature.main.SecurityQAActivity;
import com.velmetor.cleaner.feature.setting.model.SettingCallback;

final class SecurityQAClickListener implements SettingCallback {
    final SettingsActivity activity;
    /** Open SecurityQAActivity. */
    @Override
    public void onItemClick() {
        Intent intent = new Intent(activity.getApplicationContext(), SecurityQAActivity.class);
        // Passes type 1 as an extra; what it selects is decided by the receiving screen.
        intent.putExtra("type", 1);
        activity.startActivity(intent);
    }

    @Override
    public void onSwitchChanged(boolean isChecked) {
    }

    SecurityQAClickListener(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }
}

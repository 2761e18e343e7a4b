/*
 * Opens the subscription screen from the settings item and logs a vip_enter event tagged setting;
 * switch changes are ignored.
 */
package com.velmetor.cleaner.feature.setting;

import android.content.Intent;

import com.base.subs.SubscribeV3Activity;
import com.velmetor.cleaner.feature.setting.model.SettingCallback;
import com.velmetor.cleaner.util.AnalyticsTracker;

final class VipClickListener implements SettingCallback {
    final SettingsActivity activity;
    /** Open subscription activity and track analytics. */
    @Override
    public void onItemClick() {
        Intent intent = new Intent(activity.getApplicationContext(), SubscribeV3Activity.class);
        activity.startActivity(intent);
        // Logged after the launch call, in the same order as the sponsor item uses.
        AnalyticsTracker.getInstance().logFields("feature", "vip_enter", "setting");
    }

    @Override
    public void onSwitchChanged(boolean isChecked) {
    }

    VipClickListener(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }
}

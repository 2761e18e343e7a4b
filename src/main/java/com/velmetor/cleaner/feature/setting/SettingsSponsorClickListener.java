/*
 * Opens SponsorActivity from the settings item and logs a sponsor_enter_click event with source
 * setting; switch changes are ignored.
 */
package com.velmetor.cleaner.feature.setting;

import android.content.Intent;

import com.velmetor.cleaner.feature.main.SponsorActivity;
import com.velmetor.cleaner.feature.setting.model.SettingCallback;
import com.velmetor.cleaner.util.AnalyticsTracker;

final class SettingsSponsorClickListener implements SettingCallback {
    final SettingsActivity activity;
    /** Open sponsor activity and track analytics. */
    @Override
    public void onItemClick() {
        Intent intent = new Intent(activity.getApplicationContext(), SponsorActivity.class);
        activity.startActivity(intent);
        // Logged after startActivity returns, so a launch that throws skips the event.
        AnalyticsTracker.getInstance().logFields("feature", "sponsor_enter_click", "setting");
    }

    @Override
    public void onSwitchChanged(boolean isChecked) {
    }

    SettingsSponsorClickListener(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }
}

/*
 * Setting-row callback: a tap opens FeedbackActivity from the SubSettingsActivity it holds. The
 * intent uses the application context but the activity starts it, so the screen joins that task.
 * Switch changes are ignored.
 */
package com.velmetor.cleaner.feature.setting;

import android.content.Intent;

import com.velmetor.cleaner.feature.setting.feedback.FeedbackActivity;
import com.velmetor.cleaner.feature.setting.model.SettingCallback;

final class FeedbackClickListener implements SettingCallback {
    final SubSettingsActivity activity;

    FeedbackClickListener(SubSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick() {
        Intent intent = new Intent(activity.getApplicationContext(),
                FeedbackActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public final void onSwitchChanged(boolean isOn) {

    }
}

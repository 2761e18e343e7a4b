/*
 * Opens the app lock screen when its card on the privacy center page is tapped, by starting
 * AppLockMainActivity from the activity passed in at construction.
 */
package com.velmetor.cleaner.feature.resultpage;

import android.content.Intent;

import com.velmetor.cleaner.feature.applock.AppLockMainActivity;
import com.pelvivel.base.ui.view.ItemLayout;

final class AppLockClickListener implements ItemLayout.OnItemClickListener {
    final PrivacyCenterActivity activity;

    AppLockClickListener(PrivacyCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick() {
        // The intent is explicit, naming the target class, and carries no extras.
        Intent startSetting = new Intent(activity, AppLockMainActivity.class);
        activity.startActivity(startSetting);
    }
}

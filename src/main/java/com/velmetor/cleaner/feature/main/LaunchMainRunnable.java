/*
 * Finishes the loading screen. After notifying LoadingActivity, it opens MainActivity with no
 * transition animation and logs an "active" analytics event marked as a new or returning user. It
 * then stores a default auto email when none is saved and finishes the loading activity.
 */
package com.velmetor.cleaner.feature.main;

import android.content.Intent;
import android.text.TextUtils;

import com.base.preference.AppPreferences;
import com.quaroza.baselib.component.AppVersionUtils;
import com.quaroza.baselib.util.AccountUtils;
import com.velmetor.cleaner.util.AnalyticsTracker;

final class LaunchMainRunnable implements Runnable {
    final LoadingActivity activity;
    LaunchMainRunnable(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        LoadingActivity.onLoadingDone(activity);
        activity.startActivity(new Intent(activity.getApplicationContext(), MainActivity.class));
        activity.overridePendingTransition(0, 0);
        // The "_new_user" or "_return_user" suffix on the version name tells the two cases apart
        // in analytics, and the new-user flag is cleared as soon as it has been read.
        if (AppPreferences.Settings2.UserState.isNewUser()) {
            AppPreferences.Settings2.UserState.clearNewUser();
            {
                AnalyticsTracker.getInstance();
                AnalyticsTracker.logFields("active", "ui", AppVersionUtils.getVersionName(activity) + "_new_user");
            }
        } else {
            {
                AnalyticsTracker.getInstance();
                AnalyticsTracker.logFields("active", "ui", AppVersionUtils.getVersionName(activity) + "_return_user");
            }
        }
        AppPreferences.Settings2.UserState.recordFirstTime();
        // The account name is written only when the stored email is empty, so this code never
        // replaces a saved value.
        if (TextUtils.isEmpty(AppPreferences.Settings2.Security.getAutoEmail())) {
            AppPreferences.Settings2.Security.setAutoEmail(AccountUtils.getAccountName());
        }
        activity.finish();
    }
}

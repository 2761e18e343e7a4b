/*
 * Click handler for the bottom button of HideSelfActivity that picks one of three actions from the
 * flags the activity's last refreshState left. Without the package it opens the package in the
 * market; with the package but without the icon state it disables the launcher component and
 * schedules a refresh; when both hold it opens SettingsActivity at a fixed position.
 */
package com.velmetor.cleaner.feature.selfprotect;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.quaroza.baselib.util.MarketUtils;
import com.velmetor.cleaner.feature.setting.SettingsActivity;

final class HideSelfClickListener implements View.OnClickListener {

    final HideSelfActivity activity;

    HideSelfClickListener(HideSelfActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (!activity.magicHatInstalled) {
            // Passed to MarketUtils as the referral part of the market link.
            String referral = "&referrer=utm_medium%3Dreferral%26utm_source%3Dpm%26utm_campaign%3Drecommend";
            MarketUtils.openAppInMarket(activity, "com.quaroza.magichat", referral);
            return;
        }
        if (!activity.selfIconEnabled) {
            LauncherIconHelper.disableIcon();
            // The refresh is delayed by 2000 ms on a Handler bound to the current looper, giving
            // the component change time to be reflected in isIconEnabled before the check marks
            // and button are redrawn.
            new Handler().postDelayed(new RefreshStateRunnable(this), 2000);
            return;
        }
        Intent intent = new Intent(activity, SettingsActivity.class);
        // Group 3, child 0 are sent as target_group and target_child extras for SettingsActivity
        // to use.
        int groupPos = 3;
        int childPos = 0;
        intent.putExtra("target_group", groupPos);
        intent.putExtra("target_child", childPos);

        activity.startActivity(intent);
    }

}

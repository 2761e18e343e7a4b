/*
 * Click handler for the gate's sponsor entry. updateSponsorEntrance(true) attaches it when the
 * sponsor switch is on and a network is available. It opens SponsorActivity and logs the click.
 */
package com.velmetor.cleaner.feature.applock;

import android.content.Intent;
import android.view.View;

import com.velmetor.cleaner.feature.main.SponsorActivity;
import com.velmetor.cleaner.util.AnalyticsTracker;

final class SponsorClickListener implements View.OnClickListener {
    final AppGateActivity activity;

    SponsorClickListener(AppGateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, SponsorActivity.class);
        activity.startActivity(intent);
        AnalyticsTracker.getInstance().logFields("feature", "sponsor_enter_click", "applock");
    }
}

/*
 * Opens SponsorActivity when the sponsor card on the result page is tapped, then logs a feature
 * event with the fields sponsor_enter_click and result_new_page.
 */
package com.velmetor.cleaner.feature.resultpage;

import android.content.Intent;

import com.velmetor.cleaner.feature.main.SponsorActivity;
import com.velmetor.cleaner.util.AnalyticsTracker;
import com.pelvivel.base.ui.view.ItemLayout;

final class SponsorClickListener implements ItemLayout.OnItemClickListener {
    final NewResultPageActivity activity;

    SponsorClickListener(NewResultPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick() {
        Intent startSponsor = new Intent(activity.context, SponsorActivity.class);
        activity.startActivity(startSponsor);
        // The event is logged after the launch request, so each tap that reaches here produces one
        // event.
        AnalyticsTracker.getInstance().logFields("feature", "sponsor_enter_click", "result_new_page");
    }
}

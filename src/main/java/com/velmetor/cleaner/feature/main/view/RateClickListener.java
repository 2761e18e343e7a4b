/*
 * Handles the rate card's positive button: it logs the click, opens the app's store page with the
 * given context, then marks the user as rated.
 */
package com.velmetor.cleaner.feature.main.view;

import android.content.Context;
import android.view.View;

import com.base.preference.AppPreferences;
import com.quaroza.baselib.util.MarketUtils;
import com.velmetor.cleaner.util.AnalyticsTracker;

final class RateClickListener implements View.OnClickListener {
    final HomeFragment homeFragment;

    final Context context;

    RateClickListener(HomeFragment homeFragment, Context context) {
        this.homeFragment = homeFragment;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        AnalyticsTracker.getInstance().logFields("feature", "main_rate", "click");
        MarketUtils.openStorePage(context);
        // Once this flag is set, shouldShowRateCard returns false, so the card is not offered
        // again.
        AppPreferences.Settings2.Rate.setRatedUs();
    }
}

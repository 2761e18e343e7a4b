package com.velmetor.cleaner.media;

import android.view.View;

import com.base.preference.AppPreferences;
import com.quaroza.baselib.util.MarketUtils;
import com.velmetor.cleaner.util.AnalyticsTracker;

/**
 * Positive button of the rating card: logs the click, opens the app's store page and marks the
 * user as rated, which makes isRatingDue return false while that flag stays set.
 */
final class RatingClickListener implements View.OnClickListener {
    final PrivateMediaAdapter adapter;

    RatingClickListener(PrivateMediaAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        AnalyticsTracker.getInstance().logFields("feature", "media_rate", "click");
        MarketUtils.openStorePage(adapter.activity);
        AppPreferences.Settings2.Rate.setRatedUs();
    }
}

/*
 * Relays ad-controller events to AppGateActivity. When the ad view is ready it logs a view and
 * hides the app icon and the sponsor entry; after an ad click it schedules RetryAdRunnable for two
 * seconds later.
 */
package com.velmetor.cleaner.feature.applock;

import android.os.Handler;
import android.view.View;

import com.velmetor.cleaner.ads.cache.AdViewController;
import com.velmetor.cleaner.util.AnalyticsTracker;

final class AppGateAdCallback implements AdViewController.AdViewCallback {
    final AppGateActivity activity;

    AppGateAdCallback(AppGateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final float getImageWidthRatio() {
        return 0.7F;
    }

    @Override
    public final void onAdViewReady() {
        AnalyticsTracker.getInstance().logFields("ad_perf", "applock", "ad_pv");
        activity.iconView.setVisibility(View.GONE);
        activity.updateSponsorEntrance(false);
    }

    @Override
    public final void onAdClicked() {
        // new Handler() binds to the calling thread's looper, so the retry runs on that thread.
        new Handler().postDelayed(new RetryAdRunnable(this), 2000L);
    }

    @Override
    public final void onAdLoadFailed() {
    }

    @Override
    public final int getLayoutStyle() {
        return 3;
    }
}

package com.velmetor.cleaner.feature.main;

import android.view.View;

import com.quaroza.baselib.host.HostProxyManager;
import com.velmetor.cleaner.ads.cache.AdViewController;

/**
 * Ad view callbacks for SponsorActivity: full-width image (ratio 1), layout style 1 (big). A ready
 * native ad hides the loading view and sets adLoaded, so a banner that loads later is not added.
 */
final class SponsorAdCallback implements AdViewController.AdViewCallback {
    final SponsorActivity activity;

    SponsorAdCallback(SponsorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final float getImageWidthRatio() {
        return 1F;
    }

    @Override
    public final int getLayoutStyle() {
        return 1;
    }

    @Override
    public final void onAdViewReady() {
        activity.adLoaded = true;
        if (activity.loadingLayout != null) {
            activity.loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAdLoadFailed() {
        HostProxyManager.checkHostProxy();
    }

    @Override
    public final void onAdClicked() {
    }
}

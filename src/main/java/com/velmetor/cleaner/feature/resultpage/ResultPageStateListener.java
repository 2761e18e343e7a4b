/*
 * Receives AdViewController callbacks for the result page's ad view. It reports an image width
 * ratio of 1 and layout style 4, sets the activity's adReady flag when the ad view is ready, and
 * calls HostProxyManager.checkHostProxy after a failed load. Ad clicks are ignored.
 */
package com.velmetor.cleaner.feature.resultpage;

import com.quaroza.baselib.host.HostProxyManager;
import com.velmetor.cleaner.ads.cache.AdViewController;

final class ResultPageStateListener implements AdViewController.AdViewCallback {
    final NewResultPageActivity activity;

    ResultPageStateListener(NewResultPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final float getImageWidthRatio() {
        return 1F;
    }

    @Override
    public final int getLayoutStyle() {
        return 4;
    }

    @Override
    public final void onAdViewReady() {
        // Nothing in this listener ever sets the flag back to false.
        activity.adReady = true;
    }

    @Override
    public final void onAdLoadFailed() {
        HostProxyManager.checkHostProxy();
    }

    @Override
    public final void onAdClicked() {
    }
}

/*
 * Shows SponsorActivity's interstitial as soon as it loads unless the activity is already
 * finishing, and ignores load failures, so nothing appears in that case.
 */
package com.velmetor.cleaner.feature.main;

import com.google.android.gms.ads.AdListener;

final class SponsorInterstitialListener extends AdListener {
    final SponsorActivity activity;

    SponsorInterstitialListener(SponsorActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded() {
        if (!activity.isFinishing()) {
            activity.interstitialAd.show();
        }
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
    }
}

/*
 * Shows the fragment's interstitial ad as soon as it finishes loading, unless the host activity is
 * finishing; a failed load is ignored, so nothing is shown.
 */
package com.velmetor.cleaner.feature.main.view;

import com.google.android.gms.ads.AdListener;

final class HomeInterstitialAdListener extends AdListener {
    final HomeFragment homeFragment;

    HomeInterstitialAdListener(HomeFragment homeFragment) {
        super();
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onAdLoaded() {
        if (!homeFragment.activity.isFinishing()) {
            homeFragment.interstitialAd.show();
        }
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
    }
}

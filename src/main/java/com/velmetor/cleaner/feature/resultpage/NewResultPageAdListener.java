/*
 * Shows the result page's interstitial as soon as it loads, unless the activity is already
 * finishing; a failed load is silently ignored.
 */
package com.velmetor.cleaner.feature.resultpage;

import com.google.android.gms.ads.AdListener;

final class NewResultPageAdListener extends AdListener {
    final NewResultPageActivity activity;

    NewResultPageAdListener(NewResultPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded() {
        // Skipping show() on a finishing activity avoids putting an ad over a screen that is going
        // away.
        if (!activity.isFinishing())
            activity.mInterstitialAd.show();
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
    }
}

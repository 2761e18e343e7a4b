/*
 * Banner ad callbacks for SponsorActivity. The first successful load hides the loading view,
 * places the banner into the activity's ad layout, and records both fill and impression. Opening
 * the ad records a click, and a failure is logged with a readable description of its error code.
 */
package com.velmetor.cleaner.feature.main;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.velmetor.cleaner.ads.AdLogger;
import com.velmetor.cleaner.ads.cache.AdErrorMessages;

final class SponsorBannerAdListener extends AdListener {
    final SponsorActivity activity;
    final com.google.android.gms.ads.AdView adView;

    SponsorBannerAdListener(SponsorActivity activity, com.google.android.gms.ads.AdView adView) {
        super();
        this.activity = activity;
        this.adView = adView;
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        Log.e("ADS", "onAdLoaded banner");
        // The activity's adLoaded flag makes any later load callback return early, so the same
        // AdView is not added to the layout a second time, which would throw because the view
        // already has a parent.
        if (activity.adLoaded) {
            return;
        }
        activity.adLoaded = true;
        if (activity.loadingLayout != null) {
            activity.loadingLayout.setVisibility(View.GONE);
        }
        activity.adLayout.addView(adView);
        AdLogger.logFilled("ca-app-pub-0000000000000000/0000000002");
        AdLogger.logImpression("ca-app-pub-0000000000000000/0000000002");
    }

    @Override
    public final void onAdOpened() {
        super.onAdOpened();
        AdLogger.logClick("ca-app-pub-0000000000000000/0000000002");
    }


    @Override
    public final void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        Log.e("ADS", "onAdFailedToLoad banner " + errorCode);
        AdLogger.logError("ca-app-pub-0000000000000000/0000000002", AdErrorMessages.describeError(errorCode));
    }

}

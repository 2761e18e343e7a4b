/*
 * Inserts the privacy center's banner AdView into the ad_layout container once an ad loads. The
 * open and load-failure callbacks only forward to the base AdListener, so a failed load leaves the
 * space empty.
 */
package com.velmetor.cleaner.feature.resultpage;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.velmetor.cleaner.R;

final class PrivacyCenterBannerAdListener extends AdListener {
    final PrivacyCenterActivity activity;
    final AdView adView;

    PrivacyCenterBannerAdListener(PrivacyCenterActivity activity, AdView adView) {
        this.activity = activity;
        this.adView = adView;
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        // The parent check keeps a repeated onAdLoaded from adding the same view twice, which
        // Android rejects.
        if (adView.getParent() == null) {
            ((LinearLayout) activity.findViewById(R.id.ad_layout)).addView(adView);
        }
    }

    @Override
    public final void onAdOpened() {
        super.onAdOpened();
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
    }
}

/*
 * Puts a loaded banner AdView into the result page's ad_layout container as soon as an ad arrives,
 * and logs the load at error level under the tag ADS. The open and failure callbacks only forward
 * to the base AdListener.
 */
package com.velmetor.cleaner.feature.resultpage;

import android.util.Log;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.velmetor.cleaner.R;

final class NewResultPageBannerAdListener extends AdListener {
    final NewResultPageActivity activity;
    final AdView adView;

    NewResultPageBannerAdListener(NewResultPageActivity activity, AdView adView) {
        this.activity = activity;
        this.adView = adView;
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        Log.e("ADS", "onAdLoaded banner");
        // The parent check stops a repeated onAdLoaded from adding the same view twice, which
        // Android rejects for a view that already has a parent.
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

/*
 * Handles banner ad events for the privacy-clean screen. When an ad loads, it attaches the banner
 * to the activity's ad_layout container; the open and load-failure events only call the base
 * class.
 */
package com.velmetor.cleaner.feature.privacy.clean;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.velmetor.cleaner.R;

final class AdLoadListener extends AdListener {
    final PrivacyCleanActivity activity;
    final AdView adView;

    AdLoadListener(PrivacyCleanActivity activity, AdView adView) {
        super();
        this.activity = activity;
        this.adView = adView;
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        LinearLayout adLayout = activity.findViewById(R.id.ad_layout);
        // The parent check stops a repeated onAdLoaded for the same banner from adding a view that
        // already has a parent, which addView rejects with an exception.
        if (adView.getParent() == null) {
            adLayout.addView(adView);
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

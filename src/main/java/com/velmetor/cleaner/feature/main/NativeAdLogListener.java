/*
 * Interstitial ad callbacks for NativeAdSampleActivity that show load success and errors as
 * toasts, while clicks, display, dismissal and impressions are accepted and ignored.
 */
package com.velmetor.cleaner.feature.main;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.quaroza.baselib.util.ToastUtils;

final class NativeAdLogListener implements InterstitialAdListener {
    final NativeAdSampleActivity activity;
    NativeAdLogListener(NativeAdSampleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(Ad ad, AdError error) {
        // The toast carries the ad SDK's own error message text rather than a code, so a failure
        // can be read directly on the device.
        ToastUtils.showToast("onError " + error.getErrorMessage());
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        ToastUtils.showToast("onAdLoaded");
    }

    @Override
    public final void onAdClicked(Ad ad) {
    }

    @Override
    public final void onInterstitialDismissed(Ad ad) {
    }

    @Override
    public final void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
    }
}

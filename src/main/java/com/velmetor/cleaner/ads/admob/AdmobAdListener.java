/*
 * Adapts AdMob's AdListener for one placement to the app's AdEventListener and AdLogger. A load
 * failure's numeric code is turned into text by AdErrorMessages.describeError, and both are passed
 * on. Opening an ad counts as a click. The closed, left-application and loaded events only call
 * the SDK base.
 */
package com.velmetor.cleaner.ads.admob;

import com.google.android.gms.ads.AdListener;
import com.velmetor.cleaner.ads.AdLogger;
import com.velmetor.cleaner.ads.cache.AdErrorMessages;
import com.velmetor.cleaner.ads.cache.AdEventListener;

final class AdmobAdListener extends AdListener {
    final AdmobNativeLoader loader;
    final AdEventListener callback;
    final String placementId;

    AdmobAdListener(AdmobNativeLoader loader, AdEventListener callback, String placementId) {
        this.loader = loader;
        this.callback = callback;
        this.placementId = placementId;
    }

    @Override
    public final void onAdClosed() {
        super.onAdClosed();
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        // Without a callback, a failure is neither reported nor logged.
        if (this.callback != null) {
            String error = AdErrorMessages.describeError(errorCode);
            this.callback.onAdError(this.placementId, errorCode, error);
            AdLogger.logError(this.placementId, error);
        }
    }

    @Override
    public final void onAdLeftApplication() {
        super.onAdLeftApplication();
    }

    @Override
    public final void onAdOpened() {
        super.onAdOpened();
        if (this.callback != null) {
            this.callback.onAdClicked(this.placementId);
        }
        // Unlike an error, a click is logged even when no callback was given.
        AdLogger.logClick(this.placementId);
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
    }
}

package com.velmetor.cleaner.ads.admob;

import android.os.SystemClock;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.velmetor.cleaner.ads.AdLogger;
import com.velmetor.cleaner.ads.cache.AdCache;
import com.velmetor.cleaner.ads.cache.AdEventListener;

/**
 * Turns a loaded app-install ad into a cached AdmobNativeAd keyed by its placement id.
 */
final class AppInstallAdLoadedListener implements NativeAppInstallAd.OnAppInstallAdLoadedListener {
    final AdmobNativeLoader loader;
    final AdEventListener callback;
    final String placementId;

    AppInstallAdLoadedListener(AdmobNativeLoader loader, AdEventListener callback, String placementId) {
        this.loader = loader;
        this.callback = callback;
        this.placementId = placementId;
    }

    @Override
    public final void onAppInstallAdLoaded(NativeAppInstallAd ad) {
        // Without a callback the ad is neither cached nor delivered, but the fill is still logged.
        if (this.callback != null) {
            AdmobNativeAd cachedAd = new AdmobNativeAd();
            cachedAd.key = this.placementId;
            cachedAd.nativeAd = ad;
            // Uses elapsedRealtime, the clock that CachedAd.isValid compares against, so
            // wall-clock changes do not shift expiry.
            cachedAd.loadTime = SystemClock.elapsedRealtime();
            AdCache.getInstance().put(cachedAd.key, cachedAd);
            this.callback.onAdLoaded(cachedAd);
        }
        AdLogger.logFilled(this.placementId);
    }
}

/*
 * Receives Facebook SDK events for one NativeAd request and passes them on. A successful load
 * wraps the ad in a FacebookNativeAd, stores it in AdCache under its placement id and hands it to
 * the AdEventListener. Errors and clicks reach the listener together with the placement id, and
 * load, error and click events are also logged through AdLogger.
 */
package com.velmetor.cleaner.ads.facebook;

import android.os.SystemClock;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.velmetor.cleaner.ads.AdLogger;
import com.velmetor.cleaner.ads.cache.AdCache;
import com.velmetor.cleaner.ads.cache.AdEventListener;

final class FacebookAdListener implements AdListener {
    final FacebookAdLoader loader;
    final AdEventListener listener;
    final String placementId;
    final NativeAd nativeAd;

    FacebookAdListener(FacebookAdLoader loader, AdEventListener listener, String placementId, NativeAd nativeAd) {
        this.loader = loader;
        this.listener = listener;
        this.placementId = placementId;
        this.nativeAd = nativeAd;
    }

    @Override
    public final void onError(Ad ad, AdError error) {
        // With no listener nothing is reported or logged; the listener gets the raw code before it
        // is turned into text.
        if (listener != null) {
            listener.onAdError(placementId, error.getErrorCode(), error.getErrorMessage());
            int errorCode = error.getErrorCode();
            String errorMessage;
            // 将FB错误码转换为可读的描述
            switch (errorCode) {
                // Example: code 1001 is logged as No Fill, while a code not listed here, such as
                // 3001, becomes Unknown 3001.
                case 1000:
                    errorMessage = "Network Error";
                    break;
                case 1001:
                    errorMessage = "No Fill";
                    break;
                case 1002:
                    errorMessage = "Ad was re-loaded too frequently";
                    break;
                case 2000:
                    errorMessage = "Server Error";
                    break;
                case 2001:
                    errorMessage = "Internal Error";
                    break;
                case 2002:
                    errorMessage = "Native ad failed to load due to missing properties";
                    break;
                default:
                    errorMessage = "Unknown " + errorCode;
                    break;
            }
            AdLogger.logError(placementId, errorMessage);
        }
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        if (listener != null) {
            // The ad is cached before the listener runs, so a listener that claims it and removes
            // it from AdCache, as AdLoadListener does, is not undone by a later put.
            FacebookNativeAd cachedAd = new FacebookNativeAd();
            cachedAd.key = placementId;
            cachedAd.nativeAd = nativeAd;
            // elapsedRealtime keeps counting through sleep and is not affected by wall-clock
            // changes.
            cachedAd.loadTime = SystemClock.elapsedRealtime();
            // 保存到广告缓存
            AdCache.getInstance().put(placementId, cachedAd);
            // 回调
            listener.onAdLoaded(cachedAd);
            AdLogger.logFilled(placementId);
        }
    }

    @Override
    public final void onAdClicked(Ad ad) {
        if (listener != null) {
            listener.onAdClicked(placementId);
        }
        // The click is logged even when no listener is attached.
        AdLogger.logClick(placementId);
    }

    @Override
    public final void onLoggingImpression(Ad ad) {

    }
}

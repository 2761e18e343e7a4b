/*
 * Supplies AdMob native ads for an ad position. AdPlacements maps the position to AdMob unit IDs,
 * and for each ID the loader either answers from AdCache or starts an AdLoader request. Results
 * arrive later: the two loaded listeners cache the ad and call back, and AdmobAdListener reports
 * failures and clicks. fetchAd tries the cache first, while preloadAd always requests.
 */
package com.velmetor.cleaner.ads.admob;

import android.text.TextUtils;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.velmetor.cleaner.ads.AdLogger;
import com.velmetor.cleaner.ads.cache.AdCache;
import com.velmetor.cleaner.ads.cache.AdEventListener;
import com.velmetor.cleaner.ads.cache.NativeAdLoader;
import com.velmetor.cleaner.ads.cache.AdPlacements;
import com.velmetor.cleaner.ads.cache.CachedAd;
import com.velmetor.cleaner.monitor.NuoApplication;

import java.util.ArrayList;
import java.util.Iterator;

public class AdmobNativeLoader extends NativeAdLoader {
    public static final String TAG = "b";

    @Override
    protected final void requestAd(String placementId, AdEventListener callback) {
        // An empty ID or a null callback means nothing is requested, reported or logged.
        if (!TextUtils.isEmpty(placementId) && callback != null) {
            if (callback != null) {
                callback.onAdRequested(placementId);
            }
            // One load asks for both native formats. Image assets come back as URIs without being
            // downloaded, which getCoverUrl reads and PreloadCallback downloads.
            new AdLoader.Builder(NuoApplication.getAppContext(), placementId).forAppInstallAd(new AppInstallAdLoadedListener(this, callback, placementId)).forContentAd(new ContentAdLoadedListener(this, callback, placementId)).withAdListener(new AdmobAdListener(this, callback, placementId)).withNativeAdOptions(new NativeAdOptions.Builder().setReturnUrlsForImageAssets(true).build()).build().loadAd(new AdRequest.Builder().build());
            AdLogger.logRequest(placementId);
        }
    }

    @Override
    public final boolean fetchAd(int position, AdEventListener callback) {
        ArrayList<String> placementIds = AdPlacements.AdMobPlacements.getAdMobPlacementIds(position);
        Iterator it = placementIds.iterator();
        while (it.hasNext()) {
            // AdCache.get already drops expired entries, so the first live ad in list order is
            // returned at once and no request is made.
            CachedAd cached = AdCache.getInstance().get((String) it.next());
            if (cached != null) {
                if (callback != null) {
                    callback.onAdLoaded(cached);
                }
                return true;
            }
        }
        // Only when no ID had a cached ad is every ID requested. False tells the caller that the
        // answer will come through the callback.
        it = placementIds.iterator();
        while (it.hasNext()) {
            requestAd((String) it.next(), callback);
        }
        return false;
    }

    @Override
    public final void preloadAd(int position, AdEventListener callback) {
        Iterator it = AdPlacements.AdMobPlacements.getAdMobPlacementIds(position).iterator();
        while (it.hasNext()) {
            requestAd((String) it.next(), callback);
        }
    }

    @Override
    public final boolean hasCachedAd(int position) {
        for (String placementId : AdPlacements.AdMobPlacements.getAdMobPlacementIds(position)) {
            if (!TextUtils.isEmpty(placementId)) {
                CachedAd cached = AdCache.getInstance().get(placementId);
                if (cached != null && cached.isValid()) {
                    return true;
                }
            }
        }
        return false;
    }
}

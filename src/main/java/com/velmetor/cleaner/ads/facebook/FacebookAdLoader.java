/*
 * Loads Facebook native ads for an ad position, which maps to a list of placement ids. fetchAd
 * first returns the first valid cached ad in list order and otherwise requests every id. preloadAd
 * requests them all without checking the cache, and hasCachedAd only checks the cache. Each
 * request builds a new NativeAd whose FacebookAdListener fills AdCache and reports back.
 */
package com.velmetor.cleaner.ads.facebook;

import android.text.TextUtils;

import com.facebook.ads.NativeAd;
import com.velmetor.cleaner.ads.AdLogger;
import com.velmetor.cleaner.ads.cache.AdCache;
import com.velmetor.cleaner.ads.cache.AdEventListener;
import com.velmetor.cleaner.ads.cache.NativeAdLoader;
import com.velmetor.cleaner.ads.cache.AdPlacements;
import com.velmetor.cleaner.ads.cache.CachedAd;
import com.velmetor.cleaner.monitor.NuoApplication;

import java.util.ArrayList;

public class FacebookAdLoader extends NativeAdLoader {

    public static final String TAG = "b";

    @Override
    protected final void requestAd(String placementId, AdEventListener listener) {
        // Empty ids and a null listener are dropped before onAdRequested, so they are never
        // counted as pending.
        if (TextUtils.isEmpty(placementId)) {
            return;
        }
        if (listener == null) {
            return;
        }
        NativeAd nativeAd = new NativeAd(NuoApplication.getAppContext(), placementId);
        // The listener is attached before loadAd so that no SDK callback can be missed.
        nativeAd.setAdListener(new FacebookAdListener(this, listener, placementId, nativeAd));
        if (listener != null) {
            // onAdRequested fires before loadAd, so a caller's pending count rises before any
            // error for this request can lower it.
            listener.onAdRequested(placementId);
        }
        // MediaCacheFlag.ALL asks the SDK to precache all media along with the ad.
        nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
        AdLogger.logRequest(placementId);
    }

    @Override
    public final boolean fetchAd(int placementKey, AdEventListener adEventListener) {
        // A cache hit is reported synchronously and left in AdCache, and true is returned without
        // making any request.
        ArrayList<String> facebookPlacementIds = AdPlacements.FacebookPlacements.getFacebookPlacementIds(placementKey);
        for (String placement : facebookPlacementIds) {
            CachedAd ad = AdCache.getInstance().get(placement);
            if (ad != null && ad.isValid()) {
                if (adEventListener != null) {
                    adEventListener.onAdLoaded(ad);
                }
                return true;
            }
        }

        // No valid cached ad was found, so every id is requested, including empty ones, which
        // requestAd ignores.
        for (String placement : facebookPlacementIds) {
            requestAd(placement, adEventListener);
        }
        return false;
    }

    @Override
    public final void preloadAd(int placementKey, AdEventListener adEventListener) {
        // Requests every id even when a valid ad is already cached.
        ArrayList<String> facebookPlacementIds = AdPlacements.FacebookPlacements.getFacebookPlacementIds(placementKey);
        for (String placement : facebookPlacementIds) {
            requestAd(placement, adEventListener);
        }
    }

    @Override
    public final boolean hasCachedAd(int placementKey) {
        // Becomes true at the first id with a valid cached ad; empty ids are skipped without a
        // cache lookup.
        boolean hasAd = false;
        ArrayList<String> facebookPlacementIds = AdPlacements.FacebookPlacements.getFacebookPlacementIds(placementKey);
        for (String placement : facebookPlacementIds) {
            if (!TextUtils.isEmpty(placement)) {
                CachedAd ad = AdCache.getInstance().get(placement);
                if (ad != null && ad.isValid()) {
                    hasAd = true;
                    break;
                }
            }
        }
        return hasAd;
    }
}

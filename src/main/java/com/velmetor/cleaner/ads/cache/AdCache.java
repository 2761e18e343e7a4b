/*
 * Process-wide cache of loaded ads, keyed by placement ID and holding one ad per placement,
 * created lazily by double-checked locking on the volatile instance. Every map access locks the
 * map itself, so loader callbacks and worker threads can share it. Reads evict stale ads: get
 * returns an ad only while CachedAd.isValid holds, and removes it otherwise.
 */
package com.velmetor.cleaner.ads.cache;

import android.text.TextUtils;

import com.quaroza.baselib.host.HostProxyManager;

import java.util.HashMap;

public class AdCache {
    private static volatile AdCache instance;
    private HashMap<String, CachedAd> entries = new HashMap();

    public static AdCache getInstance() {
        if (instance == null) {
            synchronized (AdCache.class) {
                if (instance == null) {
                    instance = new AdCache();
                }
            }
        }
        return instance;
    }

    public final void put(String placementId, CachedAd ad) {
        synchronized (this.entries) {
            // A later load for the same placement replaces the earlier ad.
            this.entries.put(placementId, ad);
            HostProxyManager.checkHostProxy();
        }
    }

    public final void remove(String placementId) {
        if (!TextUtils.isEmpty(placementId)) {
            synchronized (this.entries) {
                this.entries.remove(placementId);
                HostProxyManager.checkHostProxy();
            }
        }
    }

    public final CachedAd get(String placementId) {
        // Null or empty IDs return null without taking the lock.
        if (TextUtils.isEmpty(placementId)) {
            return null;
        }
        synchronized (this.entries) {
            CachedAd ad = this.entries.get(placementId);
            if (ad != null) {
                if (ad.isValid()) {
                    HostProxyManager.checkHostProxy();
                    return ad;
                }
                HostProxyManager.checkHostProxy();
                this.entries.remove(placementId);
                return null;
            }
            return null;
        }
    }
}

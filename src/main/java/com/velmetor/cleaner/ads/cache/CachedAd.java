/*
 * Base for a cached native ad. It keeps the placement key and load time that the loaders set, and
 * counts the ad as valid for 3,000,000 ms (50 minutes) of elapsedRealtime after loading. toString
 * joins key, title, call to action and type with "|".
 */
package com.velmetor.cleaner.ads.cache;

import android.os.SystemClock;

public abstract class CachedAd implements NativeAdContent {
    private static final long TIMEOUT_MS = 3000000;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    protected int adType;
    public long loadTime;
    public String key;

    public final boolean isValid() {
        return SystemClock.elapsedRealtime() - this.loadTime < TIMEOUT_MS;
    }

    @Override
    public final String getPlacementId() {
        return this.key;
    }

    @Override
    public String toString() {
        return new StringBuilder(this.key).append("|" + getTitle()).append("|" + getCallToAction()).append("|" + getAdType()).toString();
    }
}

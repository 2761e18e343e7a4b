/*
 * Process-wide holder of the VIP and ads-removed flags. Each flag is an in-memory AtomicBoolean
 * mirrored into AppPreferences, so setters write both places and getters read memory first. A
 * false in memory is not taken as final; the getter then reads the stored preference, so a value
 * saved in an earlier run still counts after a restart.
 */
package com.base.subs;

import com.base.preference.AppPreferences;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SubscriptionStatus {
     
    public static final String publicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

    private static AtomicBoolean adsRemovedCache = new AtomicBoolean(false);
    private static AtomicBoolean vipCache = new AtomicBoolean(false);

    // Falls back to the stored preference while the in-memory flag is unset.
    private static boolean getAdsRemovedCache() {
        boolean isAdsRemoved = adsRemovedCache.get();
        if(isAdsRemoved == false) {
            isAdsRemoved = AppPreferences.Settings2.Purchase.isIabSupportable();
        }
        return isAdsRemoved;
    }
    private static void setAdsRemovedCache(boolean isAdsRemoved) {
        adsRemovedCache.set(isAdsRemoved);
        AppPreferences.Settings2.Purchase.setIabSupportable(isAdsRemoved);
    }

    // Falls back to the stored preference while the in-memory flag is unset.
    public static boolean getVipCache() {
        // Example: after a restart, memory is false and the preference is true, so the result is
        // true. After setVipCache(false), both are false, so the result is false.
        boolean isVip = vipCache.get();
        if(isVip == false) {
            isVip = AppPreferences.Settings2.Purchase.isVipPurchased();
        }
        return isVip;
    }
    public static void setVipCache(boolean isVip) {
        // Both places are written, so a later getVipCache sees the new value whether or not the
        // process restarts.
        vipCache.set(isVip);
        AppPreferences.Settings2.Purchase.setVipPurchased(isVip);
    }


}

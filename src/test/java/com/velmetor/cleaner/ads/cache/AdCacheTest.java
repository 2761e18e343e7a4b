package com.velmetor.cleaner.ads.cache;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.velmetor.cleaner.ads.admob.AdmobNativeAd;
import com.velmetor.cleaner.ads.admob.AdmobNativeLoader;
import com.velmetor.cleaner.ads.facebook.FacebookAdLoader;
import com.velmetor.cleaner.ads.facebook.FacebookNativeAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * AdCache without preferences, so it runs in either process: ads expire 50 minutes after loading,
 * and a cached ad serves only the slots whose placements name its id.
 */
@RunWith(RobolectricTestRunner.class)
public class AdCacheTest {
    private static final String ADMOB_ID = AdPlacements.AdMobPlacements.ADMOB_DEFAULT;
    private static final String FB_APPLOCK_ID = AdPlacements.FacebookPlacements.FB_APPLOCK_B;

    /** The cache is one per JVM, and screens tested before this may have preloaded ads. */
    @Before
    @After
    public void emptyCache() {
        emptySlots();
    }

    /** Drops the cached ads of every placement of slots 1 to 3, of both networks. */
    public static void emptySlots() {
        for (int slot = 1; slot <= 3; slot++) {
            for (String id : AdPlacements.AdMobPlacements.getAdMobPlacementIds(slot)) {
                AdCache.getInstance().remove(id);
            }
            for (String id : AdPlacements.FacebookPlacements.getFacebookPlacementIds(slot)) {
                AdCache.getInstance().remove(id);
            }
        }
    }

    @Test
    public void cachedAdExpiresFiftyMinutesAfterLoading() {
        AdmobNativeAd ad = new AdmobNativeAd();
        ad.key = ADMOB_ID;
        ad.loadTime = SystemClock.elapsedRealtime();
        AdCache.getInstance().put(ad.key, ad);

        ShadowSystemClock.advanceBy(Duration.ofMinutes(50).minusMillis(1));
        assertSame(ad, AdCache.getInstance().get(ADMOB_ID));

        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        assertNull(AdCache.getInstance().get(ADMOB_ID));
        assertFalse(new AdmobNativeLoader().hasCachedAd(AdManager.POSITION_SPONSOR));
    }

    @Test
    public void cachedAdServesOnlyTheSlotsOfItsPlacement() {
        AdmobNativeAd admobAd = new AdmobNativeAd();
        admobAd.key = ADMOB_ID;
        admobAd.loadTime = SystemClock.elapsedRealtime();
        AdCache.getInstance().put(admobAd.key, admobAd);
        FacebookNativeAd facebookAd = new FacebookNativeAd();
        facebookAd.key = FB_APPLOCK_ID;
        facebookAd.loadTime = SystemClock.elapsedRealtime();
        AdCache.getInstance().put(facebookAd.key, facebookAd);

        // One AdMob unit serves slots 1 to 3; no other slot.
        AdmobNativeLoader admob = new AdmobNativeLoader();
        assertTrue(admob.hasCachedAd(AdManager.POSITION_SPONSOR));
        assertTrue(admob.hasCachedAd(AdManager.POSITION_RESULT));
        assertTrue(admob.hasCachedAd(AdManager.POSITION_APPLOCK));
        assertFalse(admob.hasCachedAd(4));
        // Facebook has its own placements per slot: the app-lock ad is for the gate only.
        FacebookAdLoader facebook = new FacebookAdLoader();
        assertTrue(facebook.hasCachedAd(AdManager.POSITION_APPLOCK));
        assertFalse(facebook.hasCachedAd(AdManager.POSITION_SPONSOR));
        assertFalse(facebook.hasCachedAd(AdManager.POSITION_RESULT));
    }
}

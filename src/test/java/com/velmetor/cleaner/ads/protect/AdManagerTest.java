package com.velmetor.cleaner.ads.protect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.config.remote.RemoteConfig;
import com.base.preference.PreferenceHelper;
import com.base.preference.PreferenceProvider;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.ads.cache.AdCache;
import com.velmetor.cleaner.ads.cache.AdEventListener;
import com.velmetor.cleaner.ads.cache.AdManager;
import com.velmetor.cleaner.ads.cache.AdPlacements;
import com.velmetor.cleaner.ads.cache.AdViewController;
import com.velmetor.cleaner.ads.cache.CachedAd;
import com.velmetor.cleaner.monitor.ProcessUtils;
import com.velmetor.cleaner.view.MarketStarView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Native ads through AdManager, in the JVM that stands for the :protect process (see the pom's
 * protect-process execution): there the app-lock gate shows them (slot 3), and AdManager's read of
 * the first launch time is answered by the preferences directly. In a JVM that counts as main it
 * is skipped.
 */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private static final String PLACEHOLDER_BODY = "This is a placeholder ad; no ad network is used.";

    /**
     * Load threads left waiting by earlier tests, whose main looper was reset; not this test's.
     */
    private static final Set<Thread> earlierThreads = new HashSet<>();

    @Before
    public void inProtectProcess() {
        assertTrue(ProcessUtils.isProtectProcess());
        emptyCache();
        earlierThreads.addAll(Thread.getAllStackTraces().keySet());
    }

    @After
    public void emptyCache() {
        AdCache.getInstance().remove(AdPlacements.AdMobPlacements.ADMOB_DEFAULT);
        for (int slot = AdManager.POSITION_SPONSOR; slot <= AdManager.POSITION_APPLOCK; slot++) {
            for (String id : AdPlacements.FacebookPlacements.getFacebookPlacementIds(slot)) {
                AdCache.getInstance().remove(id);
            }
        }
    }

    @Test
    public void gateShowsANativeAdAndReportsItsClick() throws Exception {
        setFirstLaunchHoursAgo(RemoteConfig.AdConfig.getNewUserHours() + 1);
        LinearLayout adLayout = new LinearLayout(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        final GateCallback callback = new GateCallback();
        AdViewController controller = new AdViewController();
        controller.setCallback(callback);
        controller.loadAd(AdManager.POSITION_APPLOCK, adLayout);
        // The load threads end once every request is answered.
        runMainLooperUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return callback.ready && !loadThreadsAlive();
            }
        });

        // AdMob and Facebook load side by side; the first ad in is shown.
        ViewGroup wrapper = adLayout.findViewById(R.id.ad_content_wrapper);
        boolean admob = wrapper instanceof NativeAppInstallAdView;
        assertEquals(admob ? "Sample app" : "Sample ad", text(wrapper, R.id.titleTv));
        assertEquals(PLACEHOLDER_BODY, text(wrapper, R.id.subtitleTv));
        assertEquals(admob ? "Install" : "Learn More", text(wrapper, R.id.btn));
        // Both give 4 of 5 stars.
        MarketStarView rating = wrapper.findViewById(R.id.rating);
        assertEquals(View.VISIBLE, rating.getVisibility());
        assertEquals(4F, rating.getRating(), 0.01F);

        // AdMob takes the click on its button, Facebook on the whole ad.
        (admob ? wrapper.findViewById(R.id.btn) : wrapper).performClick();
        assertTrue(callback.clicked);

        // After a click the gate shows another Facebook ad of the slot from the cache.
        controller.showCachedAd();
        assertEquals("Sample ad", text((ViewGroup) adLayout.findViewById(R.id.ad_content_wrapper), R.id.titleTv));
    }

    @Test
    public void newUserGetsNoAdsForTheConfiguredHours() throws Exception {
        final RecordingListener listener = new RecordingListener();
        setFirstLaunchHoursAgo(RemoteConfig.AdConfig.getNewUserHours() - 1);
        AdManager.getInstance().getAd(AdManager.POSITION_RESULT, listener);
        // A load would keep its threads alive until the main looper answers it.
        assertFalse(loadThreadsAlive());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, listener.requests);

        setFirstLaunchHoursAgo(RemoteConfig.AdConfig.getNewUserHours() + 1);
        AdManager.getInstance().getAd(AdManager.POSITION_RESULT, listener);
        runMainLooperUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return listener.loaded > 0 && !loadThreadsAlive();
            }
        });
    }

    /**
     * Writes the first launch time as the main process does, through PreferenceProvider.
     */
    private static void setFirstLaunchHoursAgo(int hours) {
        ContentValues values = new ContentValues();
        values.put(PreferenceHelper.COLUMN_TYPE, PreferenceProvider.TYPE_LONG);
        values.put(PreferenceHelper.COLUMN_KEY, "first_time");
        values.put(PreferenceHelper.COLUMN_VALUE, System.currentTimeMillis() - hours * 3600000L);
        RuntimeEnvironment.getApplication().getContentResolver()
                .update(PreferenceProvider.CONTENT_URI, values, null, null);
    }

    private static boolean loadThreadsAlive() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("get ad thread".equals(thread.getName()) && thread.isAlive()
                    && !earlierThreads.contains(thread)) {
                return true;
            }
        }
        return false;
    }

    private static void runMainLooperUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    private static String text(ViewGroup wrapper, int id) {
        return ((TextView) wrapper.findViewById(id)).getText().toString();
    }

    /**
     * As the gate's AppGateAdCallback: the smart layout, the cover at 0.7 of the screen width.
     */
    static final class GateCallback implements AdViewController.AdViewCallback {
        volatile boolean ready;
        boolean clicked;

        @Override
        public void onAdViewReady() {
            ready = true;
        }

        @Override
        public void onAdLoadFailed() {
        }

        @Override
        public void onAdClicked() {
            clicked = true;
        }

        @Override
        public float getImageWidthRatio() {
            return 0.7F;
        }

        @Override
        public int getLayoutStyle() {
            return AdViewController.STYLE_SMART;
        }
    }

    static final class RecordingListener implements AdEventListener {
        volatile int requests;
        volatile int loaded;

        @Override
        public void onAdLoaded(CachedAd ad) {
            loaded++;
        }

        @Override
        public void onAdRequested(String adId) {
            requests++;
        }

        @Override
        public void onAdError(String adId, int errorCode, String message) {
        }

        @Override
        public void onAdClicked(String adId) {
        }
    }
}

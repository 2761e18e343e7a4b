package com.velmetor.cleaner.ads.protect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.config.remote.RemoteConfig;
import com.base.preference.PreferenceHelper;
import com.base.preference.PreferenceProvider;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.ads.cache.AdCacheTest;
import com.velmetor.cleaner.ads.cache.AdEventListener;
import com.velmetor.cleaner.ads.cache.AdManager;
import com.velmetor.cleaner.ads.cache.CachedAd;
import com.velmetor.cleaner.feature.applock.AppGateActivity;
import com.velmetor.cleaner.monitor.ProcessUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Native ads through AdManager, in the JVM that stands for the :protect process (see the pom's
 * protect-process execution): there the app-lock gate shows them (slot 3), and AdManager's read of
 * the first launch time is answered by the preferences directly.
 */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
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
        AdCacheTest.emptySlots();
    }

    @Test
    public void gateShowsANativeAdAndReportsItsClick() throws Exception {
        setFirstLaunchHoursAgo(RemoteConfig.AdConfig.getNewUserHours() + 1);
        AppGateActivity gate = Robolectric.buildActivity(AppGateActivity.class).setup().get();
        final ViewGroup adLayout = gate.findViewById(R.id.ad_layout);
        // The load threads end once every request is answered.
        runMainLooperUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return adLayout.findViewById(R.id.ad_content_wrapper) != null && !loadThreadsAlive();
            }
        });

        // The first ad in fills the gate's ad layout and takes the place of the app icon.
        ViewGroup wrapper = adLayout.findViewById(R.id.ad_content_wrapper);
        assertEquals(View.VISIBLE, wrapper.getVisibility());
        for (int id : new int[]{R.id.titleTv, R.id.subtitleTv, R.id.btn}) {
            assertFalse(text(wrapper, id).isEmpty());
        }
        assertEquals(View.GONE, gate.findViewById(R.id.opening_app_icon).getVisibility());
        assertEquals(1, events("ad_perf / applock / ad_pv"));

        // A tap on the button and one on the ad around it: the ad's network takes the one it
        // listens to, and the app reports one click.
        wrapper.findViewById(R.id.btn).performClick();
        wrapper.performClick();
        assertEquals(1, events(" / Clicks"));

        // Two seconds after the click the gate shows another ad of the slot from the cache.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ViewGroup next = adLayout.findViewById(R.id.ad_content_wrapper);
        assertNotSame(wrapper, next);
        assertFalse(text(next, R.id.titleTv).isEmpty());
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
     * How many of the app's analytics events end with the given text.
     */
    private static int events(String end) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            if (item.msg.endsWith(end)) {
                count++;
            }
        }
        return count;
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

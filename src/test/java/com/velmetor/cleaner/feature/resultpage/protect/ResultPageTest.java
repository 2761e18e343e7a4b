package com.velmetor.cleaner.feature.resultpage.protect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.preference.FreshPreferences;
import com.base.preference.AppPreferences;
import com.base.subs.SubscriptionStatus;
import com.google.android.gms.ads.InterstitialAd;
import com.quaroza.baselib.util.FileSizeUtil;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.main.MainActivity;
import com.velmetor.cleaner.feature.main.SponsorActivity;
import com.velmetor.cleaner.feature.resultpage.NewResultPageActivity;
import com.velmetor.cleaner.monitor.ProcessUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * The result page runs in the main process, whose preference reads the :protect process answers.
 * One JVM can stand for one process only, and there a main-process read never returns, so these
 * tests run in the JVM that stands for :protect, where the same reads answer from the store.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultPageTest {

    @Before
    public void freshPreferences() throws Exception {
        assertTrue(ProcessUtils.isProtectProcess());
        // The store keeps the first test's preferences file; each test starts from its own.
        FreshPreferences.reset();
        SubscriptionStatus.setVipCache(false);
    }

    static NewResultPageActivity open(int comeFrom, String key, Object value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewResultPageActivity.class)
                .putExtra(NewResultPageActivity.COME_FROM_KEY, comeFrom);
        if (value instanceof Integer) intent.putExtra(key, (Integer) value);
        if (value instanceof Long) intent.putExtra(key, (Long) value);
        if (value instanceof Boolean) intent.putExtra(key, (Boolean) value);
        NewResultPageActivity activity = Robolectric.buildActivity(NewResultPageActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static String cardTitle(Activity activity) {
        return ((TextView) activity.findViewById(R.id.ad_layout).findViewById(R.id.item_title)).getText().toString();
    }

    /** Waits for the native ad that the loader threads bring to the main looper. */
    static TextView nativeAdTitle(Activity activity) throws InterruptedException {
        ViewGroup adLayout = activity.findViewById(R.id.ad_layout);
        for (int i = 0; i < 300 && adLayout.findViewById(R.id.ad_content_wrapper) == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return adLayout.findViewById(R.id.titleTv);
    }

    static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    @Test
    public void eachComeFromShowsItsHeaderAndCardWhileTheNativeAdOfSlotTwoTakesTheCardsPlace() throws Exception {
        TextView adTitle = nativeAdTitle(open(7, "size_cleaned", 1536L));
        assertNotNull(adTitle);
        assertFalse(adTitle.getText().toString().isEmpty());
        // New users get no native ad for some hours, so the card stays.
        AppPreferences.Settings2.UserState.recordFirstTime();
        Object[][] cases = {
                {0, null, null, "Your phone is in good shape"},
                {1, "num_encrypt", 3, "3 files hidden in the vault"},
                {2, "num_encrypt", 2, "2 files hidden in the vault"},
                {3, "num_cleaned", 5, "5 items cleaned"},
                {3, "num_cleaned", 0, "Everything is already clean"},
                {4, "deal_result", false, "The CPU could not be cooled down"},
                {6, null, null, "Files restored"},
                {7, "size_cleaned", 1536L, FileSizeUtil.formatOneDecimal(1536L) + " freed"},
        };
        for (Object[] c : cases) {
            NewResultPageActivity page = open((Integer) c[0], (String) c[1], c[2]);
            assertEquals(c[3], ((TextView) page.findViewById(R.id.top_info_result)).getText().toString());
            // No store and no fast charger here: the fast-charger promo is the card.
            assertEquals("Fast Charger", cardTitle(page));
        }
    }

    @Test
    public void cardIsRateThenPromoThenSponsor() {
        for (String pkg : new String[]{"com.android.vending", "com.google.android.gsf"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        AppPreferences.Settings2.UserState.recordFirstTime();
        // From the store and not rated yet: the rate card, whose click marks the app rated.
        NewResultPageActivity page = open(0, null, null);
        assertEquals("Enjoying the app?", cardTitle(page));
        page.findViewById(R.id.clickable_container).performClick();
        assertTrue(AppPreferences.Settings2.Rate.isRatedUs());
        shadowOf(page).clearNextStartedActivities();
        // Rated: the fast-charger promo, while that app is missing.
        assertEquals("Fast Charger", cardTitle(open(0, null, null)));
        PackageInfo charger = new PackageInfo();
        charger.packageName = "com.velmetor.fastcharger.pro";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(charger);
        // Both done: the sponsor card, which opens the sponsor page.
        page = open(0, null, null);
        assertEquals("Support us", cardTitle(page));
        page.findViewById(R.id.clickable_container).performClick();
        assertEquals(SponsorActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAfterHidingOrRestoringGoesToMainAndOnlyNonVipGetsTheInterstitial() throws Exception {
        for (int comeFrom : new int[]{1, 2, 6}) {
            NewResultPageActivity page = open(comeFrom, null, null);
            page.onBackPressed();
            Intent main = shadowOf(page).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
            assertEquals(1, main.getIntExtra(MainActivity.SOURCE_FROM_KEY, 0));
            assertTrue(page.isFinishing());
        }
        NewResultPageActivity cleaned = open(3, null, null);
        cleaned.onBackPressed();
        assertNull(shadowOf(cleaned).getNextStartedActivity());

        // The interstitial was shown as soon as it loaded, which uses it up.
        InterstitialAd interstitial = (InterstitialAd) field(cleaned, "mInterstitialAd");
        assertFalse(interstitial.isLoaded());
        SubscriptionStatus.setVipCache(true);
        NewResultPageActivity vip = open(3, null, null);
        assertNull(field(vip, "mInterstitialAd"));
        SubscriptionStatus.setVipCache(false);
    }
}

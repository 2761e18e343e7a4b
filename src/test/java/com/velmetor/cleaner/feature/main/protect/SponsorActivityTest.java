package com.velmetor.cleaner.feature.main.protect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.preference.FreshPreferences;
import com.base.preference.AppPreferences;
import com.base.subs.SubscriptionStatus;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.main.SponsorActivity;
import com.velmetor.cleaner.monitor.ProcessUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/**
 * The sponsor page runs in the main process; like ResultPageTest it runs in the JVM that stands
 * for :protect, where its preference reads return.
 */
@RunWith(RobolectricTestRunner.class)
public class SponsorActivityTest {

    static SponsorActivity open() {
        SponsorActivity sponsor = Robolectric.buildActivity(SponsorActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return sponsor;
    }

    static Object interstitial(SponsorActivity sponsor) throws Exception {
        Field field = SponsorActivity.class.getDeclaredField("interstitialAd");
        field.setAccessible(true);
        return field.get(sponsor);
    }

    @Test
    public void nonVipGetsSlotOneNativeAdBannerAndInterstitialVipGetsNoAds() throws Exception {
        assertTrue(ProcessUtils.isProtectProcess());
        // The store keeps the first test's preferences file; this test starts from its own.
        FreshPreferences.reset();
        SubscriptionStatus.setVipCache(false);
        // First time unset: past the new-user hours, the native ad of slot 1 is bound.
        ViewGroup adLayout = open().findViewById(R.id.ad_layout);
        for (int i = 0; i < 300 && adLayout.findViewById(R.id.ad_content_wrapper) == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        TextView title = adLayout.findViewById(R.id.titleTv);
        assertNotNull(title);
        assertFalse(title.getText().toString().isEmpty());

        // A new user gets no native ad, so the banner fills the page in place of the spinner.
        AppPreferences.Settings2.UserState.recordFirstTime();
        SponsorActivity sponsor = open();
        adLayout = sponsor.findViewById(R.id.ad_layout);
        assertEquals(AdView.class, adLayout.getChildAt(0).getClass());
        assertEquals(View.GONE, sponsor.findViewById(R.id.loading_layout).getVisibility());
        // The interstitial was shown as soon as it loaded, which uses it up.
        assertFalse(((InterstitialAd) interstitial(sponsor)).isLoaded());

        SubscriptionStatus.setVipCache(true);
        sponsor = open();
        assertNull(interstitial(sponsor));
        assertEquals(0, ((ViewGroup) sponsor.findViewById(R.id.ad_layout)).getChildCount());
        assertEquals("No-Ads Version", ShadowToast.getTextOfLatestToast());
        SubscriptionStatus.setVipCache(false);
    }
}

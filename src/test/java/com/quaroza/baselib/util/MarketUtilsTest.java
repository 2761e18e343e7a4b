/*
 * Checks that MarketUtils.openStorePage falls back to the web address of the store listing when
 * nothing can take the store-scheme link. With activity checking on, only a browser is registered
 * for that web URL, so the next started activity must carry it.
 */
package com.quaroza.baselib.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MarketUtilsTest {

    @Test
    public void opensTheWebPageWhenNoStoreAppTakesTheLink() {
        Application app = RuntimeEnvironment.getApplication();
        String web = "https://play.google.com/store/apps/details?id=com.velmetor.cleaner";
        // Only a browser is installed: the market:// link has no taker.
        shadowOf(app).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        // The browser is registered for exactly this VIEW intent on the web URL, so other intents
        // resolve to no activity while checking is on.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);

        MarketUtils.openStorePage(app);

        Intent started = shadowOf(app).getNextStartedActivity();
        // getNextStartedActivity gives null when nothing was started, so a missing start fails
        // here with a NullPointerException.
        assertEquals(web, started.getDataString());
    }
}

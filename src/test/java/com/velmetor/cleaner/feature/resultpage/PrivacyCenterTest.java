/*
 * Drives PrivacyCenterActivity and the features tab's SubFeaturesFragment by clicking cards and
 * rows. Each click is checked by reading the next started intent from the Robolectric shadow.
 * ProtectSideProvider.register runs before any screen is built so that the preference reads get
 * answers. The first test installs the store packages, which puts a rate card first. The second
 * test skips the install, so every card is one position earlier.
 */
package com.velmetor.cleaner.feature.resultpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.base.preference.ProtectSideProvider;
import com.google.android.gms.ads.AdView;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.main.view.SubFeaturesFragment;
import com.velmetor.cleaner.monitor.ProcessUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The privacy center needs both processes: it counts notes in the main process's database and reads
 * preferences that the :protect process answers. This JVM is the main process; the :protect side
 * is played by ProtectSideProvider, whose store is empty, so each read gets its default.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyCenterTest {


    @Test
    public void tenCardsEachOpenTheirScreenAndTheBannerLoads() {
        // Confirms this is the main-process JVM that the class comment describes.
        assertTrue(ProcessUtils.isMainProcess());
        ProtectSideProvider.register();
        // With both packages installed, the first card is the rate card, which is why screens[0]
        // is null.
        for (String pkg : new String[]{"com.android.vending", "com.google.android.gsf"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        PrivacyCenterActivity center = Robolectric.buildActivity(PrivacyCenterActivity.class).setup().get();
        // Runs work posted during setup, so the cards and the banner are in place before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup cards = center.findViewById(R.id.result_card_container);
        String[] screens = {
                null, // the rate card opens the store
                "com.velmetor.cleaner.feature.privacy.image.PrivateMediaActivity",
                "com.velmetor.cleaner.feature.privacy.image.PrivateMediaActivity",
                "com.velmetor.cleaner.feature.applock.AppLockMainActivity",
                "com.velmetor.cleaner.feature.tools.notification.PrivateNotificationsActivity",
                "com.velmetor.cleaner.feature.tools.notepad.PrivateNotesActivity",
                "com.velmetor.cleaner.feature.tools.clipboard.ClipboardCleanActivity",
                "com.velmetor.cleaner.feature.tools.broswer.ui.SearchHistoryActivity",
                "com.velmetor.cleaner.feature.tools.broswer.ui.WebsiteHistoryActivity",
                "com.velmetor.cleaner.feature.tools.broswer.ui.PrivateBrowserActivity",
        };
        // Ten cards, one per entry in screens.
        assertEquals(screens.length, cards.getChildCount());
        // The counts come from the vault folder and the notes database: none yet.
        assertEquals("You have 0 hidden images",
                ((TextView) cards.getChildAt(1).findViewById(R.id.subtitle)).getText().toString());
        assertEquals("You have 0 private notes",
                ((TextView) cards.getChildAt(5).findViewById(R.id.subtitle)).getText().toString());
        // Starts at 1, skipping the rate card whose click opens the store.
        for (int i = 1; i < screens.length; i++) {
            cards.getChildAt(i).findViewById(R.id.clickable_container).performClick();
            // getNextStartedActivity removes the intent it returns, so each loop sees only its own
            // click.
            Intent started = shadowOf(center).getNextStartedActivity();
            assertEquals(screens[i], started.getComponent().getClassName());
            // Cards 1 and 2 both open PrivateMediaActivity and differ only by the Image extra:
            // true for images, false for videos.
            if (i <= 2) {
                assertEquals(i == 1, started.getBooleanExtra("Image", false));
            }
        }
        assertEquals(AdView.class, ((ViewGroup) center.findViewById(R.id.ad_layout)).getChildAt(0).getClass());
    }

    /** The features tab's security & privacy rows open the two hubs; the center opens the videos. */
    @Test
    public void menuRowsOpenTheHubsAndTheCenterOpensTheVideoVault() {
        ProtectSideProvider.register();
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once, so its recycler view can be found on the next line.
        main.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new SubFeaturesFragment()).commitNow();
        RecyclerView menu = main.findViewById(R.id.recycler_view);
        // The item view types to look for. Each loop clicks the first adapter position that has
        // that type, then expects the hub at the same index.
        int[] rows = {203, 208};
        String[] hubs = {PrivacyCenterActivity.class.getName(),
                "com.velmetor.cleaner.feature.tools.base.PrivacyToolsActivity"};
        for (int i = 0; i < rows.length; i++) {
            int position = 0;
            while (menu.getAdapter().getItemViewType(position) != rows[i]) position++;
            // A RecyclerView returns no holder for a position that is not laid out, so the test
            // scrolls and idles first.
            menu.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
            menu.findViewHolderForAdapterPosition(position).itemView.performClick();
            assertEquals(hubs[i], shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        PrivacyCenterActivity center = Robolectric.buildActivity(PrivacyCenterActivity.class).setup().get();
        ViewGroup cards = center.findViewById(R.id.result_card_container);
        // No store install here, so no rate card: the videos are the second card.
        cards.getChildAt(1).findViewById(R.id.clickable_container).performClick();
        Intent started = shadowOf(center).getNextStartedActivity();
        assertEquals("com.velmetor.cleaner.feature.privacy.image.PrivateMediaActivity",
                started.getComponent().getClassName());
        // The default is true, so a missing extra would also fail this check.
        assertEquals(false, started.getBooleanExtra("Image", true));
    }
}

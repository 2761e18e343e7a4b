/*
 * Puts a password-like text on the clipboard, opens the privacy clean screen and expects its scan
 * to list that clip as the one risky item. After the row is tapped and the primary button pressed,
 * the clipboard holds empty text. The result page is started with come_from 3 and one cleaned
 * item, and the screen finishes.
 */
package com.velmetor.cleaner.feature.privacy.clean.protect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.preference.FreshPreferences;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.privacy.clean.PrivacyCleanActivity;
import com.velmetor.cleaner.feature.resultpage.NewResultPageActivity;
import com.velmetor.cleaner.monitor.ProcessUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/**
 * The screen preloads an ad, which reads the preferences, so this runs in the JVM that stands for
 * :protect.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyCleanTest {

    @Before
    public void setUp() throws Exception {
        assertTrue(ProcessUtils.isProtectProcess());
        // Resets the preferences, so the ad preload reads a fresh store.
        FreshPreferences.reset();
    }

    @Test
    public void clipFoundByTheScanIsClearedAndTheResultPageOpens() throws Exception {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("label", "my password 1234"));
        PrivacyCleanActivity screen = Robolectric.buildActivity(PrivacyCleanActivity.class).setup().get();

        // The scanners run on their own pool; their result comes back through the main looper.
        RecyclerView list = screen.findViewById(R.id.privacy_item_list);
        // Polls up to about two seconds, idling the looper each round, until the scan result fills
        // the list.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("At risk", ((TextView) screen.findViewById(R.id.center_info)).getText().toString());
        // A zero measure spec is unspecified, and the 480 by 800 layout makes the RecyclerView
        // create its row view, so getChildAt(0) is not null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("my password 1234",
                ((TextView) list.getChildAt(0).findViewById(R.id.content_desc)).getText().toString());

        // The row is checked by a tap, then the bottom button cleans it.
        list.getChildAt(0).performClick();
        screen.findViewById(R.id.primary_button).performClick();

        // Cleaning leaves a clip whose first item holds empty text, so getPrimaryClip still
        // returns an item to read.
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewResultPageActivity.class.getName(), next.getComponent().getClassName());
        // come_from 3 is the value this screen passes, and num_cleaned counts the one cleared
        // item.
        assertEquals(3, next.getIntExtra("come_from", 0));
        assertEquals(1, next.getIntExtra("num_cleaned", -1));
        assertTrue(screen.isFinishing());
    }
}

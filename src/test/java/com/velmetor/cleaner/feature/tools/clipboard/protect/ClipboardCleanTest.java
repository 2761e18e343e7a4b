/*
 * Checks the clipboard cleaning screen in the JVM taken as :protect, with the preferences reset
 * before each test. A clip with text is shown trimmed, and the clean button replaces it with an
 * empty clip. The clean is counted once and the result page opens. A blank clip skips straight to
 * the result page with nothing counted.
 */
package com.velmetor.cleaner.feature.tools.clipboard.protect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.base.preference.FreshPreferences;
import com.base.preference.AppPreferences;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.resultpage.NewResultPageActivity;
import com.velmetor.cleaner.feature.tools.clipboard.ClipboardCleanActivity;
import com.velmetor.cleaner.monitor.ProcessUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/**
 * Cleaning counts in the preferences, so this runs in the JVM that stands for :protect, where
 * preference reads answer from the store (on a device the screen asks :protect for them).
 */
@RunWith(RobolectricTestRunner.class)
public class ClipboardCleanTest {
    private ClipboardManager clipboard;

    @Before
    public void setUp() throws Exception {
        // The test fails fast unless this JVM counts as :protect, where the clean counter is read
        // from the store.
        assertTrue(ProcessUtils.isProtectProcess());
        FreshPreferences.reset();
        clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Test
    public void cleanEmptiesTheClipboardAndOpensTheResultPage() {
        // Spaces on both sides show that the screen trims: "  card 1234 5678  " must appear as
        // "card 1234 5678".
        clipboard.setPrimaryClip(ClipData.newPlainText("label", "  card 1234 5678  "));
        ClipboardCleanActivity screen = Robolectric.buildActivity(ClipboardCleanActivity.class).setup().get();
        assertEquals("card 1234 5678",
                ((TextView) screen.findViewById(R.id.clipboard_content)).getText().toString());

        screen.findViewById(R.id.primary_button).performClick();

        // The clip is overwritten with empty text rather than removed, so item 0 still exists and
        // reads "".
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewResultPageActivity.class.getName(), next.getComponent().getClassName());
        // The default here is 0, so a missing extra also fails against the expected 3.
        assertEquals(3, next.getIntExtra("come_from", 0));
        assertEquals(1, next.getIntExtra("num_cleaned", -1));
        assertEquals(1, AppPreferences.Settings2.Clipboard.getCleanedClipboardCount());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void blankClipGoesStraightToTheResultPageWithNothingCleaned() {
        // Whitespace-only text counts as blank, and the screen starts the result page during setup
        // without any click.
        clipboard.setPrimaryClip(ClipData.newPlainText("label", "   "));
        ClipboardCleanActivity screen = Robolectric.buildActivity(ClipboardCleanActivity.class).setup().get();

        // No click happens in this test, so the intent checked here was started by setup alone.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewResultPageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("num_cleaned", -1));
        // A blank clip leaves the counter at 0 after the reset.
        assertEquals(0, AppPreferences.Settings2.Clipboard.getCleanedClipboardCount());
    }
}

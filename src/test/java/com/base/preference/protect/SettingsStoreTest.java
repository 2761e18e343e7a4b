package com.base.preference.protect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.base.preference.AppPreferences;
import com.base.preference.PreferenceHelper;
import com.velmetor.cleaner.monitor.ProcessUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs in the JVM that stands for the :protect process, which owns the preferences (see the pom's
 * protect-process execution). In a JVM that counts as main it is skipped.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsStoreTest {

    @Test
    public void valueSetInProtectReadsBackDirectlyAndThroughTheProvider() {
        assertTrue(ProcessUtils.isProtectProcess());
        AppPreferences.Settings2.MemoryClean.saveLastCleanMemoryTime();
        long saved = AppPreferences.Settings2.MemoryClean.getLastCleanMemoryTime();
        assertEquals(true, saved > 0);
        // The main process reads through PreferenceProvider: insert() answers with the value.
        assertEquals(saved, PreferenceHelper.getLong(
                AppPreferences.Settings2.MemoryClean.lastCleanMemoryTimeKey, 0));
        // Unset, the custom title is the resource with a count of 0, the digit that the
        // notification bar later replaces with the real count.
        assertEquals("0 notifications hidden", AppPreferences.Settings2.Notification.getCustomTitle());
    }
}

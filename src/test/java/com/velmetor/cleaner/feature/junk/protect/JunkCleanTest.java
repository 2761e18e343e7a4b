/*
 * Plants three junk files and one ordinary file on external storage, grants all-files access,
 * binds a real JunkService and runs the junk screen from scan to result page. waitFor pumps the
 * main looper while the service's background scan and clean finish, and every step that depends on
 * that work goes through it. The selected size is checked on the service and again on the
 * result-page intent: 2048 + 1024 + 4096 = 7168 bytes.
 */
package com.velmetor.cleaner.feature.junk.protect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.base.preference.FreshPreferences;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.junk.JunkCleanActivity;
import com.velmetor.cleaner.feature.junk.JunkService;
import com.velmetor.cleaner.feature.resultpage.NewResultPageActivity;
import com.velmetor.cleaner.monitor.ProcessUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The junk scan reads the last clean time and folder count from the preferences, which :protect
 * owns, so this runs in the JVM standing for it. The test plays the device: it grants all-files
 * access, binds JunkService and answers the system's clear-cache screen.
 */
@RunWith(RobolectricTestRunner.class)
public class JunkCleanTest {

    @Before
    public void inProtectProcess() throws Exception {
        assertTrue(ProcessUtils.isProtectProcess());
        // Starts from empty preferences, so a last clean time or folder count stored by another
        // test cannot change the scan.
        FreshPreferences.reset();
    }

    /**
     * Writes size zero bytes at path under external storage, creating the parent folders first,
     * and returns the file.
     */
    private static File plant(String path, int size) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /**
     * Polls up to 500 times at 10 ms, about five seconds, idling the main looper each round so
     * results posted by background work are delivered. The final assertTrue fails the test on
     * timeout.
     */
    private static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void scanFindsPlantedJunkAndCleaningDeletesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File log = plant("Download/debug.log", 2048);
        File log2 = plant("crash.log", 1024);
        // The .log under Download, the .log at the root and the .apk are expected to count as
        // junk; notes.txt must survive cleaning.
        File apk = plant("old.apk", 4096);
        File keep = plant("notes.txt", 100);
        // All-files access: Android asks for a storage volume and the app-op.
        ShadowEnvironment.addExternalDir("emulated");
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.getApplicationInfo().uid, app.getPackageName(),
                AppOpsManager.MODE_ALLOWED);
        JunkService service = Robolectric.setupService(JunkService.class);
        // In Robolectric a bind needs the binder registered by component name; without this, the
        // screen's bindService would connect to nothing.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, JunkService.class), service.onBind(null));

        JunkCleanActivity screen = Robolectric.buildActivity(JunkCleanActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.junk_data_recyclerview);
        // Waits for both the end of the scan and rows in the adapter, since the list can still be
        // empty just after scanning stops.
        waitFor(() -> !service.isScanning() && list.getAdapter().getItemCount() > 0);
        // Two categories, each expanded over one row: both logs have no owning app, so they
        // share a key and become one row with two children.
        assertEquals(4, list.getAdapter().getItemCount());
        // Measures and lays out at exactly 480 by 800 so the RecyclerView creates its child views.
        // Before layout, getChildCount is zero and no check box could be clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Only group rows carry a title. Their check box selects the whole group, which is how
            // both logs and the apk end up selected.
            if (row.findViewById(R.id.tv_junk_group_title) != null) {
                row.findViewById(R.id.cb_junk_selected).performClick();
            }
        }
        // 7168 is 2048 + 1024 + 4096; the 100-byte notes.txt is not counted.
        assertEquals(7168, service.getSelectedSize());

        screen.findViewById(R.id.primary_button).performClick();
        ShadowActivity shadow = shadowOf(screen);
        // Cleaning first asks the system to clear app caches, through an activity started for
        // result.
        Intent clearCache = shadow.getNextStartedActivityForResult().intent;
        assertEquals("android.os.storage.action.CLEAR_APP_CACHE", clearCache.getAction());
        // Feeding RESULT_OK back lets the screen go on to delete the selected files.
        shadow.receiveResult(clearCache, Activity.RESULT_OK, null);
        waitFor(() -> !service.isCleaning());
        // Seven seconds of virtual time let the screen's delayed steps run up to the point where
        // it starts the result page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));

        assertFalse(log.exists());
        assertFalse(log2.exists());
        assertFalse(apk.exists());
        assertTrue(keep.exists());
        Intent result = shadow.getNextStartedActivity();
        assertEquals(NewResultPageActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(NewResultPageActivity.FROM_SIZE_CLEANED_A, result.getIntExtra("come_from", -1));
        assertEquals(7168, result.getLongExtra("size_cleaned", -1));
        assertTrue(screen.isFinishing());
    }
}

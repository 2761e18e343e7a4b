/*
 * Installs one package with recent usage stats, grants usage access, binds a real BoostService and
 * runs the memory screen from its app list through the boost to the result page. The list fills
 * from background work, so the test pumps the main looper until a row appears. A text watcher on
 * the counter shows the counter has stopped changing before the boost starts. After the boost, the
 * result page is started with a positive cleaned size and the list is emptied.
 */
package com.velmetor.cleaner.feature.memory.protect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ListView;
import android.widget.TextView;

import com.base.preference.FreshPreferences;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.memory.BoostService;
import com.velmetor.cleaner.feature.memory.MemoryCleanActivity;
import com.velmetor.cleaner.feature.resultpage.NewResultPageActivity;
import com.velmetor.cleaner.monitor.ProcessUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.time.Duration;

/**
 * The memory screen reads the last clean time from the preferences, so this runs in the JVM
 * standing for :protect. With usage access (API 24+), the apps used in the last hour are listed.
 */
@RunWith(RobolectricTestRunner.class)
public class MemoryCleanTest {

    /**
     * Counts onTextChanged calls, so a count of zero over an idle period shows the view's text did
     * not change.
     */
    private static final class TextChangeCounter implements TextWatcher {
        int changes;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            changes++;
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    @Before
    public void inProtectProcess() throws Exception {
        assertTrue(ProcessUtils.isProtectProcess());
        // Clears stored preferences, so a last clean time left by an earlier test cannot change
        // what the screen shows.
        FreshPreferences.reset();
    }

    @Test
    public void listsRecentAppsAndBoostEndsOnTheResultPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        // No label is set, so the list is expected to show the package name itself.
        shadowOf(app.getPackageManager()).installPackage(game);
        long now = System.currentTimeMillis();
        // Usage spanning the last 30 minutes, with 20 of them in the foreground, puts the package
        // inside the one-hour window the screen lists.
        shadowOf(app.getSystemService(UsageStatsManager.class)).addUsageStats(
                UsageStatsManager.INTERVAL_DAILY,
                ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                        .setPackageName(game.packageName)
                        .setFirstTimeStamp(now - 30 * 60 * 1000L)
                        .setLastTimeStamp(now)
                        .setTotalTimeInForeground(20 * 60 * 1000L)
                        .build());
        // The usage-stats app-op is granted for this process's uid; without it the screen would
        // have no usage access.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(),
                AppOpsManager.MODE_ALLOWED);
        BoostService service = Robolectric.setupService(BoostService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, BoostService.class), service.onBind(null));

        MemoryCleanActivity screen = Robolectric.buildActivity(MemoryCleanActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.listview);
        // Polls up to about five seconds, idling the looper each round, until the scan posts its
        // row.
        for (int i = 0; i < 500 && list.getAdapter().getCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, list.getAdapter().getCount());
        TextView name = list.getAdapter().getView(0, null, list).findViewById(R.id.name);
        assertEquals(game.packageName, name.getText().toString());

        // The counter climbs to the total in steps, then stops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The watcher is attached only after the first second, so the climb itself is not counted;
        // the next idle second must then bring no change.
        TextChangeCounter counterChanges = new TextChangeCounter();
        ((TextView) screen.findViewById(R.id.textCounter)).addTextChangedListener(counterChanges);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, counterChanges.changes);

        screen.findViewById(R.id.primary_button).performClick();
        // Six seconds of virtual time cover the boost's delayed steps up to the result page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        Intent result = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewResultPageActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(NewResultPageActivity.FROM_SIZE_CLEANED_A, result.getIntExtra("come_from", -1));
        // The cleaned size only has to be positive; its exact value is not asserted.
        assertTrue(result.getLongExtra("size_cleaned", 0) > 0);
        assertEquals(0, list.getAdapter().getCount());
    }
}

package com.velmetor.cleaner.feature.applock.protect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.base.preference.AppPreferences;
import com.quaroza.baselib.util.Md5Utils;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.applock.AppGateActivity;
import com.velmetor.cleaner.feature.applock.data.LockedAppManager;
import com.velmetor.cleaner.feature.applock.model.LockRecord;
import com.velmetor.cleaner.feature.pin.lock.PinManager;
import com.velmetor.cleaner.monitor.AppMonitor;
import com.velmetor.cleaner.monitor.MonitorService;
import com.velmetor.cleaner.monitor.ProcessUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.time.Duration;

/**
 * The gate: AppMonitor reports the app in front, AppGateManager opens AppGateActivity over a
 * locked one, and the PIN typed there unlocks it. All of it runs in :protect.
 */
@RunWith(RobolectricTestRunner.class)
public class AppGateTest {
    private static final int[] DIGITS = {R.id.num0, R.id.num01, R.id.num02, R.id.num03,
            R.id.num04, R.id.num05, R.id.num06, R.id.num07, R.id.num08, R.id.num09};
    private long time = System.currentTimeMillis() - 5000;

    /** The app comes to the front, as the usage events tell AppMonitor. */
    private void toFront(String pkg) {
        UsageStatsManager usage = (UsageStatsManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(usage).addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent()
                .setPackage(pkg).setClass(pkg + ".Main").setTimeStamp(time += 1000)
                .setEventType(UsageEvents.Event.MOVE_TO_FOREGROUND).build());
        AppMonitor.getInstance().getForegroundComponent();
    }

    private static void type(AppGateActivity gate, String pin) {
        for (char c : pin.toCharArray()) {
            gate.findViewById(DIGITS[c - '0']).performClick();
        }
        gate.findViewById(R.id.submit).performClick();
    }

    @Test
    public void lockedAppOpensTheGateAndTheRightPinUnlocksIt() {
        assertTrue(ProcessUtils.isProtectProcess());
        // A 7-digit PIN: setup accepts 4 to 9 digits, so the gate must too.
        PinManager.saveCredential(Md5Utils.md5("1234567"), 0);
        AppPreferences.Settings2.AppLock.setLockType(0);
        LockedAppManager.getInstance().addRecord(new LockRecord("com.example.chat", "Chat", 0, time));
        // MonitorService has the gate follow the front app and the screen state.
        Robolectric.buildService(MonitorService.class).create();

        toFront("com.example.chat");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppGateActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("com.example.chat", intent.getStringExtra("launchPkgName"));

        AppGateActivity gate = Robolectric.buildActivity(AppGateActivity.class, intent).setup().get();
        type(gate, "7654321");
        assertEquals(gate.getString(R.string.password_wrong),
                ((TextView) gate.findViewById(R.id.pin_message)).getText().toString());
        assertFalse(gate.isFinishing());
        type(gate, "1234567");
        assertTrue(gate.isFinishing());

        // Unlocked, with lock type 0 it stays open after a switch to an app that isn't locked.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        toFront("com.example.maps");
        toFront("com.example.chat");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Once the screen has turned off, the next launch shows the gate again.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        toFront("com.example.maps");
        toFront("com.example.chat");
        assertEquals(AppGateActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }
}

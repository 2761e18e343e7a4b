/*
 * Sends a sticky battery broadcast with a temperature reading, builds CpuCoolerActivity and
 * advances the main looper by nine seconds. It then checks the temperature shown, the success tip
 * and the intent for the result page with its extras. The preferences are reset first so that a
 * last run time stored by an earlier test cannot change the screen's behaviour.
 */
package com.velmetor.cleaner.feature.cpucooloer.protect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.TextView;

import com.base.preference.FreshPreferences;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.cpucooloer.CpuCoolerActivity;
import com.velmetor.cleaner.feature.resultpage.NewResultPageActivity;
import com.velmetor.cleaner.monitor.ProcessUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The cooler keeps its last run time in the preferences, so this runs in the JVM standing for
 * :protect. The battery broadcast is the device's part.
 */
@RunWith(RobolectricTestRunner.class)
public class CpuCoolerTest {

    @Before
    public void inProtectProcess() throws Exception {
        assertTrue(ProcessUtils.isProtectProcess());
        FreshPreferences.reset();
    }

    @Test
    public void showsBatteryTemperatureThenTheResultPage() {
        // A sticky broadcast stays after sending, so a later registration for
        // ACTION_BATTERY_CHANGED receives this battery state at once.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(
                new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 356));

        CpuCoolerActivity screen = Robolectric.buildActivity(CpuCoolerActivity.class).setup().get();
        // Nine seconds of virtual time let the spin and its delayed steps run to the end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));

        // 35.6 °C read at the start, shown one degree cooler once the spin ends.
        TextView temp = screen.findViewById(R.id.cpu_cooler_temp);
        // 34 °C converts as 34 × 9 / 5 + 32 = 93.2, which is shown as 93 ℉.
        assertEquals("34 ℃ / 93 ℉", temp.getText().toString());
        assertEquals(screen.getString(R.string.feature_cpu_cooler_result_success),
                ((TextView) screen.findViewById(R.id.cpu_cooler_tips)).getText().toString());
        Intent result = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewResultPageActivity.class.getName(), result.getComponent().getClassName());
        // The -1 default makes a missing come_from extra fail the match instead of passing by
        // chance.
        assertEquals(NewResultPageActivity.FROM_CPU_COOLER, result.getIntExtra("come_from", -1));
        // With false as the default, only an extra actually set to true passes.
        assertTrue(result.getBooleanExtra("deal_result", false));
    }
}

package com.quaroza.baselib.util;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.quaroza.baselib.ContextHolder;

/**
 * Battery temperature from the system's last battery broadcast.
 */
public final class TemperatureUtil {

    private TemperatureUtil() {
    }

    /**
     * In tenths of a degree Celsius (356 is 35.6 °C); 0 when the system has sent no battery
     * state yet.
     */
    public static int getBatteryTemperature() {
        Intent battery = ContextHolder.getContext()
                .registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return 0;
        }
        return battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
    }
}

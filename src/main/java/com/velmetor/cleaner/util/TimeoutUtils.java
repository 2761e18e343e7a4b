package com.velmetor.cleaner.util;

import com.base.preference.AppPreferences;

/**
 * How long ago memory was last cleaned. Right after a clean, memory counts as freshly boosted.
 */
public final class TimeoutUtils {
    /**
     * 10 * 60 * 1000 ms, 10 minutes, the same pause the CPU cooler keeps between scans.
     */
    private static final long SHORT_TIMEOUT = 10 * 60 * 1000L;

    private TimeoutUtils() {
    }

    /**
     * True when more than 10 minutes have passed since the last memory clean, or when memory was
     * never cleaned.
     */
    public static boolean isShortTimeoutExpired() {
        long lastClean = AppPreferences.Settings2.MemoryClean.getLastCleanMemoryTime();
        return System.currentTimeMillis() - lastClean > SHORT_TIMEOUT;
    }
}

/*
 * Turns a millisecond duration into an "Xh Ym Zs " style string that leaves out zero parts, and
 * offers the same hour, minute and second split as separate getters. Each helper derives its part
 * from the full duration on its own, using float division and remainders against the millisecond
 * constants.
 */
package com.quaroza.baselib.util;

import android.text.TextUtils;

public final class DurationFormatter {
    // MILLIINSECONDS
    public static final long SECOND_MS = 1000;
    public static final long MINUTE_MS = 60000;
    public static final long HOUR_MS = 3600000;
    public static final long DAY_MS = 86400000;

    private static String formatDuration(float duration) {
        String irret = null;
        // Non-positive durations skip formatting and fall through to the raw float text; for
        // example, 0 becomes "0.0".
        if (duration > 0) {
            int hours = (int) (duration / HOUR_MS);
            // Example: 3,725,000 ms gives 1 hour with 125,000 ms left, then 2 minutes with 5,000
            // ms left, then 5 seconds, producing "1h 2m 5s " with a trailing space.
            float remainMillis = duration % HOUR_MS;
            int min = (int) (remainMillis / MINUTE_MS);
            remainMillis = remainMillis % MINUTE_MS;
            int s = (int) (remainMillis / SECOND_MS);
            if (hours > 0) {
                irret = ((irret == null) ? "" : irret) + hours + "h ";
            }
            if (min > 0) {
                irret = ((irret == null) ? "" : irret) + min + "m ";
            }
            if (s > 0) {
                irret = ((irret == null) ? "" : irret) + s + "s ";
            }
            // If every part is zero, as for 500 ms, nothing was appended and the raw float text
            // "500.0" is returned instead.
            if (!TextUtils.isEmpty(irret)) {
                return String.valueOf(irret);
            }
        }
        return String.valueOf(duration);
    }

    private static int getHours(float duration) {
        return (int) (duration / HOUR_MS);
    }

    private static int getMinutes(float duration) {
        float remainMillis = duration % HOUR_MS;
        return (int) (remainMillis / MINUTE_MS);
    }

    private static int getSeconds(float duration) {
        float remainMillis = duration % HOUR_MS;
        remainMillis = remainMillis % MINUTE_MS;
        return (int) (remainMillis / SECOND_MS);
    }

}

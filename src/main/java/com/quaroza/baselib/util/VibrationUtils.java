/*
 * Vibrates the device once for the given number of milliseconds through the system Vibrator
 * service, using the deprecated single-duration call.
 */
package com.quaroza.baselib.util;

import android.content.Context;
import android.os.Vibrator;

public final class VibrationUtils {

    @SuppressWarnings("deprecation")
    public static void vibrate2(Context context, int milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // The int duration widens to long; without the VIBRATE permission this call throws a
        // SecurityException.
        vibrator.vibrate(milliseconds);
    }
}

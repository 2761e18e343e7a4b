/*
 * Tells whether the screen is on through PowerManager.isScreenOn; a null context, a missing
 * service or any exception gives false.
 */
package com.quaroza.baselib.util;

import android.content.Context;
import android.os.PowerManager;

/**
 * Device Power Utils
 */
public final class PowerUtils {

    /**
     * 判断屏幕是否处于打开状态
     */
    private static boolean isScreenOn(Context context) {
        if (context == null) {
            return false;
        }
        try {
            final PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            return powerManager != null && powerManager.isScreenOn();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}

/*
 * Reports whether this app's own accessibility service is turned on and opens the system
 * accessibility screen. It reads the global accessibility switch and the enabled-services list
 * from secure settings. The last answer and the time it was stored live in two static fields, so
 * calls inside the cache window skip the settings reads.
 */
package com.velmetor.cleaner.feature.applock;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;

import com.quaroza.baselib.host.HostProxyManager;
import com.quaroza.baselib.util.IntentUtils;

public final class AccessibilityChecker {

    /**
     * -1 until a result is stored, then STATE_OFF or STATE_ON.
     */
    private static int cachedState = -1;
    /**
     * Elapsed-realtime millis of the last stored result, or of the first call while nothing is
     * stored yet.
     */
    private static long lastCheckTime = 0L;

    private static final int STATE_OFF = 0;
    private static final int STATE_ON = 1;

    public static boolean isAccessibilityEnabled(Context context) {

        if (lastCheckTime == 0L) {
            lastCheckTime = SystemClock.elapsedRealtime();
        }
        // an enabled state is trusted for a minute, a disabled one for ten seconds
        if (cachedState == STATE_ON &&
                SystemClock.elapsedRealtime() - lastCheckTime < 60000L
                ) {
            // Example: ON stored at 1,000 ms; a call at 50,000 ms is 49,000 ms later, under
            // 60,000, so it returns here without reading settings, while a call at 70,000 ms reads
            // again.
            return true;
        }
        if (cachedState == STATE_OFF &&
                SystemClock.elapsedRealtime() - lastCheckTime < 10000L
                ) {
            return false;
        }
        int accessEnabled = STATE_OFF;

        try {
            // A missing setting throws, so accessEnabled stays STATE_OFF and the method returns
            // false.
            accessEnabled = Settings.Secure.getInt(context.getContentResolver(), "accessibility_enabled");
        } catch (Settings.SettingNotFoundException e) {
            HostProxyManager.checkHostProxy();
        }
        if (accessEnabled == 1) {
            boolean isPackageEnabled = false;
            String services = Settings.Secure.getString(context.getContentResolver(), "enabled_accessibility_services");
            if (services != null) {
                // Both strings are lowercased, and the package name is looked for anywhere in the
                // enabled-services text.
                isPackageEnabled = services.toLowerCase().contains(context.getPackageName().toLowerCase());
                // Only this path stores a result; the other exits return false and leave the cache
                // alone, so the next call reads settings again.
                cachedState = isPackageEnabled ? STATE_ON : STATE_OFF;
                lastCheckTime = SystemClock.elapsedRealtime();
                return isPackageEnabled;
            }
        }
        return false;
    }

    public static void openAccessibilitySettings(Context context) {
        Intent accIntent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
        IntentUtils.startActivitySafely(context, accIntent);
    }


}

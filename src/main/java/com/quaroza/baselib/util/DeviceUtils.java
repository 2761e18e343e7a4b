/*
 * Reads device-level values: system properties, the Android ID, the SECONDARY_STORAGE environment
 * variable and whether a storage permission is granted. Failures become empty strings or a
 * fallback value instead of exceptions. The ID helpers and the permission check take their Context
 * from ContextHolder, so it must be set before they are used.
 */
package com.quaroza.baselib.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemProperties;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.quaroza.baselib.ContextHolder;

public final class DeviceUtils {

    public static String getSystemProperty(String key, String def) {
        String systemProperty = SystemProperties.get(key);
        // TextUtils.isEmpty treats null and empty alike, so either result falls back to def.
        if (!TextUtils.isEmpty(systemProperty)) {
            return systemProperty;
        }
        return def;
    }

    public static String getAndroidId() {
        try {
            // Any exception, such as one from a null context, yields an empty string instead of
            // propagating.
            return Settings.System.getString(ContextHolder.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAndroidIdLastChar() {
        String androidId = getAndroidId();
        // Guards against a null or empty ID; for example, an ID "abc9" returns "9".
        if (androidId != null && androidId.length() > 0) {
            try {
                return androidId.substring(androidId.length() - 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return "";
    }

    public static String getSecondaryStorageEnv() {
        String secondary;

        try {
            // System.getenv returns null when the variable is unset; only a thrown exception
            // becomes an empty string here.
            secondary = System.getenv("SECONDARY_STORAGE");
        } catch (Exception e) {
            secondary = "";
        }

        return secondary;
    }

    private static boolean hasStoragePermission(String permission) {
        // However, if apps are running on Marshmallow or higher version, we need check permission dynamically.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Context context = ContextHolder.getContext();
            // A missing context or an empty permission name is reported as not granted instead of
            // throwing.
            if (context != null && !TextUtils.isEmpty(permission))
                return PackageManager.PERMISSION_GRANTED == ActivityCompat.checkSelfPermission(context, permission);
            else
                return false;
        }

        // If this device run with Lollipop or lower version, we can use storage directly.
        return true;
    }
}

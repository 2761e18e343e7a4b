package com.velmetor.cleaner.util;

import android.os.Build;
import android.os.Environment;

/**
 * Scoped storage: from Android 11 on, the whole of shared storage is open to the app only with
 * all-files access, which the user grants on a system screen.
 */
public final class MediaUtils {

    private MediaUtils() {
    }

    public static boolean isScopedStorageEnabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /**
     * Always true before Android 11, where the storage permission opens all of shared storage.
     */
    public static boolean hasAllFilesAccess() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return true;
        }
        return Environment.isExternalStorageManager();
    }
}

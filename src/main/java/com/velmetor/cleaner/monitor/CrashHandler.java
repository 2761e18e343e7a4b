/*
 * Logs a throwable and writes it to a crash file through CrashLogger. saveCrash is static, so it
 * needs no instance from getInstance.
 */
package com.velmetor.cleaner.monitor;

import android.util.Log;

import java.io.IOException;

/**
 * Records caught exceptions (and those the binder hook stops) as crash reports.
 */
public final class CrashHandler {
    private static final String TAG = "CrashHandler";
    private static final CrashHandler INSTANCE = new CrashHandler();

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public static void saveCrash(Throwable e, boolean fatal) {
        Log.e(TAG, "saved crash", e);
        try {
            CrashLogger.write(e, fatal);
        } catch (IOException | RuntimeException ioe) {
            // A failed write ends here and is only logged, so the caller gets no IOException or
            // RuntimeException.
            Log.e(TAG, "save crash failed", ioe);
        }
    }
}

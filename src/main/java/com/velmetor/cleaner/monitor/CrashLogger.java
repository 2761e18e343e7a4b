package com.velmetor.cleaner.monitor;

import com.quaroza.baselib.ContextHolder;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Crash reports, a file each under files/crash; the feedback mail attaches and then deletes them.
 */
public final class CrashLogger {
    private CrashLogger() {
    }

    static File getCrashDir() {
        return new File(ContextHolder.getContext().getFilesDir(), "crash");
    }

    /**
     * Null when no crash was saved yet.
     */
    public static File[] getCrashFiles() {
        return getCrashDir().listFiles();
    }

    static File write(Throwable e, boolean fatal) throws IOException {
        File dir = getCrashDir();
        dir.mkdirs();
        File file = new File(dir, "crash_" + System.currentTimeMillis() + (fatal ? "_fatal" : "") + ".txt");
        try (PrintWriter writer = new PrintWriter(new FileWriter(file))) {
            e.printStackTrace(writer);
        }
        return file;
    }

    /**
     * Deletes the given files when asked to; a null array is skipped.
     */
    public static void deleteOldFiles(boolean delete, File[] files) {
        if (!delete || files == null) {
            return;
        }
        for (File file : files) {
            file.delete();
        }
    }
}

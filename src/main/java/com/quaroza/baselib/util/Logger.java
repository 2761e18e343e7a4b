package com.quaroza.baselib.util;

import android.content.Context;
import android.util.Log;

import com.quaroza.baselib.ContextHolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's log: each line goes to logcat and to a file a day under files/logs, which the log
 * screen shows and the feedback mail attaches.
 */
public final class Logger {
    private static final String TAG = "Logger";

    private Logger() {
    }

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
        write(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
        write(tag, msg);
    }

    public static File getLogDir() {
        Context context = ContextHolder.getContext();
        return new File(context.getFilesDir(), "logs");
    }

    /**
     * Null when no log was written yet.
     */
    public static File[] getLogFiles() {
        return getLogDir().listFiles();
    }

    /**
     * Reads a log file of the log folder by its name; empty when it can't be read.
     */
    public static String readLog(String name) {
        File file = new File(getLogDir(), name);
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, "UTF-8");
        } catch (IOException e) {
            return "";
        }
    }

    public static void deleteLogs(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            file.delete();
        }
    }

    private static synchronized void write(String tag, String msg) {
        File dir = getLogDir();
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        Date now = new Date();
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(now);
        String time = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now);
        try (FileWriter writer = new FileWriter(new File(dir, day + ".log"), true)) {
            writer.write(time + " " + tag + ": " + msg + "\n");
        } catch (IOException e) {
            Log.e(TAG, "write log failed", e);
        }
    }
}

/*
 * Reports device memory in bytes: available memory comes from ActivityManager, and total RAM is
 * parsed from the kernel's /proc/meminfo.
 */
package com.quaroza.baselib.util;

import android.app.ActivityManager;
import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * 内存操作工具类
 *
 */
public final class MemoryUtils {


    /**
     * 可用内存
     * @param context c
     */
    public static long getAvailableMemory(Context context) {
        ActivityManager ami = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ami.getMemoryInfo(mi);
        return mi.availMem;
    }

    /**
     * Return the total RAM in bytes.
     */
    public static long getTotalMemory() {
        long totalMemory = 0;
        String string = "/proc/meminfo";
        try {
            FileReader fileReader = new FileReader(string);
            BufferedReader bufferedReader = new BufferedReader(fileReader, 8192);
            // Only the first line is read, such as "MemTotal: 3809036 kB", which splits on
            // whitespace so that index 1 holds the kilobyte count.
            String line = bufferedReader.readLine(); // total memory.
            String[] memoryDescription = line.split("\\s+");
            totalMemory = Integer.valueOf(memoryDescription[1]).intValue();
            bufferedReader.close();
        } catch (final Exception exception) {
            exception.printStackTrace();
        }
        // Kilobytes become bytes here; a read or parse failure leaves the count at 0, so 0 is
        // returned.
        return totalMemory * 1024;
    }
}

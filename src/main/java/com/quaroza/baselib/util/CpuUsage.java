package com.quaroza.baselib.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * CPU load read from /proc/stat.
 */
public final class CpuUsage {
    private static long lastTotal;
    private static long lastIdle;

    private CpuUsage() {
    }

    /**
     * The share of time the CPUs were busy, in tenths of a percent (457 is 45.7 %), since the
     * previous call, or since boot on the first one. 0 when /proc/stat can't be read, as on
     * Android 8 and later, where apps are denied it.
     */
    public static synchronized int getUsage() {
        long[] times = readCpuTimes();
        if (times == null) {
            return 0;
        }
        long total = times[0] - lastTotal;
        long idle = times[1] - lastIdle;
        lastTotal = times[0];
        lastIdle = times[1];
        if (total <= 0) {
            return 0;
        }
        return (int) ((total - idle) * 1000 / total);
    }

    /**
     * The first line is "cpu  user nice system idle iowait irq softirq ...", in clock ticks.
     *
     * @return total and idle (idle + iowait) ticks, or null
     */
    private static long[] readCpuTimes() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/stat"))) {
            String line = reader.readLine();
            if (line == null || !line.startsWith("cpu ")) {
                return null;
            }
            String[] fields = line.trim().split("\\s+");
            long total = 0;
            long idle = 0;
            for (int i = 1; i < fields.length; i++) {
                long value = Long.parseLong(fields[i]);
                total += value;
                if (i == 4 || i == 5) {
                    idle += value;
                }
            }
            return new long[]{total, idle};
        } catch (IOException | NumberFormatException e) {
            return null;
        }
    }
}

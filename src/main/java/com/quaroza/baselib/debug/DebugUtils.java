package com.quaroza.baselib.debug;

/**
 * Debug-only trace and log points. Callers build their message and drop it, so nothing is written.
 */
public final class DebugUtils {

    private DebugUtils() {
    }

    /**
     * Stands where a trace line was logged; does nothing.
     */
    public static void trace() {
    }

    /**
     * Stands where a debug message was logged; does nothing.
     */
    public static void logd() {
    }
}

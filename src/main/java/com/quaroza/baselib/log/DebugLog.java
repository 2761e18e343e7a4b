package com.quaroza.baselib.log;

/**
 * Debug-only log points. Callers build their message and drop it, so nothing is written.
 */
public final class DebugLog {

    private DebugLog() {
    }

    /**
     * Stands where a debug message was logged; does nothing.
     */
    public static void log() {
    }
}

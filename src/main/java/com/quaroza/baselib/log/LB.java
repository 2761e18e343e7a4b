package com.quaroza.baselib.log;

/**
 * Debug-only log points of the service database. Callers build their message and drop it, so
 * nothing is written.
 */
public final class LB {

    private LB() {
    }

    /**
     * Stands where a debug message was logged; does nothing.
     */
    public static void d() {
    }
}

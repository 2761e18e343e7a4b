/*
 * Rate-limits redraw requests; subclasses override onInvalidate to perform the redraw. Example:
 * non-forced calls at 100 ms and 110 ms run once, and a call at 116 ms runs again.
 */
package com.pelvivel.base.ui.ripple;

public class ThrottledInvalidator {
    private static final int MIN_INTERVAL = 15;
    private long lastInvalidateTime = 0L;

    // Non-forced calls closer than MIN_INTERVAL ms to the previous one are dropped.
    public final synchronized void invalidate(boolean forceInvalidate) {
        // Forced calls always run and leave lastInvalidateTime unchanged, so they do not delay the
        // next throttled call.
        if (forceInvalidate) {
            onInvalidate();
        } else {
            if (System.currentTimeMillis() - lastInvalidateTime < MIN_INTERVAL) {
                return;
            }
            lastInvalidateTime = System.currentTimeMillis();
            onInvalidate();
        }
    }

    protected void onInvalidate() {
    }
}

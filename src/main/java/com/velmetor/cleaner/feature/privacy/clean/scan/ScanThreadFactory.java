/*
 * Names pool threads "P_Scanner #0", "#1" and so on, from one counter shared by every thread this
 * factory creates.
 */
package com.velmetor.cleaner.feature.privacy.clean.scan;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class ScanThreadFactory implements ThreadFactory {
    private final AtomicInteger counter = new AtomicInteger(0);

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "P_Scanner #" + counter.getAndIncrement());
    }
}

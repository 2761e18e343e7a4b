/*
 * Posted by ScanSink.start to tell the callback, on the main thread, that scanning began; nothing
 * happens when none is set.
 */
package com.velmetor.cleaner.feature.junk;

final class ScanStartRunnable implements Runnable {
    final JunkService service;

    ScanStartRunnable(JunkService service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (service.scanCallback != null) {
            service.scanCallback.onScanStart();
        }
    }
}

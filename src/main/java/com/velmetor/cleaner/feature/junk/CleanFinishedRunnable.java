/*
 * Posted to the main thread by CleanRunnable after deletion; clears the cleaning flag before
 * reporting, so the callback already sees isCleaning false.
 */
package com.velmetor.cleaner.feature.junk;

final class CleanFinishedRunnable implements Runnable {
    final JunkService service;
    final long size;

    CleanFinishedRunnable(JunkService service, long size) {
        this.service = service;
        this.size = size;
    }

    @Override
    public void run() {
        service.cleaning = false;
        if (service.scanCallback != null) {
            service.scanCallback.onCleanFinished(size);
        }
    }
}

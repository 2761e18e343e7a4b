/*
 * Delivers one ScanProgress from the worker to the callback on the main thread; each post carries
 * a new object, so later progress leaves earlier ones unchanged.
 */
package com.velmetor.cleaner.feature.junk;

final class ScanProgressRunnable implements Runnable {
    final JunkService service;
    final JunkService.ScanProgress progress;

    ScanProgressRunnable(JunkService service, JunkService.ScanProgress progress) {
        this.service = service;
        this.progress = progress;
    }

    @Override
    public void run() {
        if (service.scanCallback != null) {
            service.scanCallback.onScanProgress(progress);
        }
    }
}

/*
 * Posted by ScanSink.finish after the final progress; on the main thread it clears scanning, then
 * hands the callback the list getCategories built at finish.
 */
package com.velmetor.cleaner.feature.junk;

import com.velmetor.cleaner.feature.junk.model.JunkCategory;

import java.util.List;

final class ScanFinishedRunnable implements Runnable {
    final JunkService service;
    final List<JunkCategory> list;

    ScanFinishedRunnable(JunkService service, List<JunkCategory> list) {
        this.service = service;
        this.list = list;
    }

    @Override
    public void run() {
        service.scanning = false;
        if (service.scanCallback != null) {
            service.scanCallback.onScanFinished(list);
        }
    }
}

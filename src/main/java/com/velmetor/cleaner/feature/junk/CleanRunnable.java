package com.velmetor.cleaner.feature.junk;

import com.velmetor.cleaner.feature.junk.model.JunkCategory;

import java.util.List;

/**
 * Deletes the selected items on a worker thread, then reports the cleaned size on the main thread.
 */
final class CleanRunnable implements Runnable {
    final JunkService service;
    final List<JunkCategory> list;
    final long size;

    CleanRunnable(JunkService service, List<JunkCategory> list, long size) {
        this.service = service;
        this.list = list;
        this.size = size;
    }

    @Override
    public void run() {
        service.junkScanner.cleanSelected(list);
        service.post(new CleanFinishedRunnable(service, size));
    }
}

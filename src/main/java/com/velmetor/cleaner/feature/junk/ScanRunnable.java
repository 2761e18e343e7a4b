package com.velmetor.cleaner.feature.junk;

import com.velmetor.cleaner.feature.junk.model.JunkItem;
import com.velmetor.cleaner.feature.junk.scan.ItemSink;

/**
 * Runs the service's scanner on a worker thread, into the given sink.
 */
final class ScanRunnable implements Runnable {
    final JunkService service;
    final ItemSink<String, JunkItem> sink;

    ScanRunnable(JunkService service, ItemSink<String, JunkItem> sink) {
        this.service = service;
        this.sink = sink;
    }

    @Override
    public void run() {
        service.junkScanner.scanAll(sink);
    }
}

/*
 * Work-thread step of opening a media file: posts state 0 with the file size to the adapter,
 * starts a DecryptCopyThread unless one is already restoring, and counts the open.
 */
package com.velmetor.cleaner.media;

import com.velmetor.cleaner.util.AnalyticsTracker;

final class OpenMediaTask implements Runnable {
    final PrivateMediaAdapter adapter;
    final long size;
    final String name;
    final String path;

    OpenMediaTask(PrivateMediaAdapter adapter, long size, String name, String path) {
        this.adapter = adapter;
        this.size = size;
        this.name = name;
        this.path = path;
    }

    @Override
    public final void run() {
        adapter.postResult(0, size, name);
        if (!adapter.decrypting.get()) {
            new DecryptCopyThread(this, "copy_thread").start();
        }
        // The count rises even when no thread is started; isRatingDue needs more than one open.
        adapter.openCount++;
        AnalyticsTracker.getInstance().logFields("feature", "media_click", "video");
    }
}

/*
 * Posted to the UI thread by DecryptThread after each successful decryption, so dataManager's list
 * changes on the UI thread rather than on the worker thread.
 */
package com.velmetor.cleaner.feature.privacy.image;

import com.velmetor.cleaner.media.FileInfoBase;

final class RemoveDecryptedItemRunnable implements Runnable {
    final DecryptThread decryptThread;
    final FileInfoBase item;

    RemoveDecryptedItemRunnable(DecryptThread thread, FileInfoBase item) {
        this.decryptThread = thread;
        this.item = item;
    }

    @Override
    public final void run() {
        decryptThread.activity.dataManager.removeItem(item);
    }
}

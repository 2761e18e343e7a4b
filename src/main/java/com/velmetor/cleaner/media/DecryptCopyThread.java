/*
 * Background thread that restores the task's file through PrivacyFileVault while the adapter's
 * decrypting flag is set, then posts the restored path with state 1 back to the adapter.
 */
package com.velmetor.cleaner.media;

import com.velmetor.cleaner.feature.privacy.crypt.PrivacyFileVault;

final class DecryptCopyThread extends Thread {
    final OpenMediaTask task;

    DecryptCopyThread(OpenMediaTask task, String threadName) {
        super(threadName);
        this.task = task;
    }

    @Override
    public final void run() {
        // While this flag is set, OpenMediaTask does not start another restore.
        task.adapter.decrypting.set(true);
        String temp = PrivacyFileVault.getRestoredFile(false, task.path);
        task.adapter.decrypting.set(false);
        task.adapter.postResult(1, temp, task.name);
    }
}

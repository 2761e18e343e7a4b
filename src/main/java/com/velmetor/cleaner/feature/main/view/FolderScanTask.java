/*
 * Clears the folder ScanCache for both flag values, true then false; HomeFragment posts it to the
 * low-priority work thread when destroyed.
 */
package com.velmetor.cleaner.feature.main.view;

import com.velmetor.cleaner.feature.folder.ScanCache;

final class FolderScanTask implements Runnable {
    final HomeFragment homeFragment;

    FolderScanTask(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void run() {
        ScanCache.getInstance().clear(true);
        ScanCache.getInstance().clear(false);
    }
}

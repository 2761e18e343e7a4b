package com.velmetor.cleaner.feature.privacy.image;

import com.velmetor.cleaner.media.FileInfoBase;

/**
 * Runs on the UI thread to drop one hidden item from the picker's list and tell its grid.
 */
final class RemoveHiddenItemRunnable implements Runnable {
    final SelectMediaActivity activity;
    final FileInfoBase item;

    RemoveHiddenItemRunnable(SelectMediaActivity activity, FileInfoBase item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void run() {
        activity.dataManager.removeItem(item);
        activity.refreshUi();
    }
}

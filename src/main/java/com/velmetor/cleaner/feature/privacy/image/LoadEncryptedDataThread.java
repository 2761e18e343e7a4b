/*
 * Loads the encrypted items of the current kind off the UI thread, then refreshes the screen. It
 * first runs clearRainboxFiles for that kind, then has dataManager load type 1 for images or 2 for
 * videos. It sorts the adapter by size and posts RefreshListRunnable so that refreshUi runs on the
 * UI thread.
 */
package com.velmetor.cleaner.feature.privacy.image;

import com.quaroza.baselib.util.Logger;
import com.velmetor.cleaner.feature.privacy.crypt.PrivacyFileVault;
import com.velmetor.cleaner.media.FileInfoBase;
import com.velmetor.cleaner.util.StorageDirs;

import java.util.ArrayList;

final class LoadEncryptedDataThread extends Thread {
    final com.velmetor.cleaner.feature.privacy.image.PrivateMediaActivity activity;

    LoadEncryptedDataThread(com.velmetor.cleaner.feature.privacy.image.PrivateMediaActivity main, String name) {
        super(name);
        this.activity = main;
    }

    @Override
    public final void run() {
        System.currentTimeMillis();
        boolean isImage = activity.isImage;
        StorageDirs.getAppExternalDir();
        PrivacyFileVault.clearRainboxFiles(isImage);
        if (activity.isImage) {
            activity.dataManager.loadFiles(1);
        } else {
            activity.dataManager.loadFiles(2);
        }
        ArrayList<FileInfoBase> list = activity.dataManager.getItems();
        Logger.log("Media", "Show encrypted data size = " + list.size() + (activity.isImage ? " image" : " video"));
        // Sorting happens before the UI refresh is posted, so the first list the user sees is
        // already ordered.
        activity.adapter.sortBySize();
        activity.runOnUiThread(new RefreshListRunnable(this));
    }
}

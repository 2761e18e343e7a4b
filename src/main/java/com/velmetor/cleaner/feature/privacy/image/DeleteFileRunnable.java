/*
 * Deletes one encrypted item from disk, run by WorkThread after deleteSelected posts it. The path
 * deleted recursively, and then rescanned so MediaStore updates its entry, is the one held in the
 * item's title field.
 */
package com.velmetor.cleaner.feature.privacy.image;

import com.quaroza.baselib.util.FileUtils;
import com.quaroza.baselib.util.Logger;
import com.quaroza.baselib.util.MediaScanUtils;
import com.velmetor.cleaner.media.FileInfoBase;
import com.velmetor.cleaner.monitor.NuoApplication;

final class DeleteFileRunnable implements Runnable {
    final com.velmetor.cleaner.feature.privacy.image.PrivateMediaActivity activity;
    final FileInfoBase fileItem;

    DeleteFileRunnable(com.velmetor.cleaner.feature.privacy.image.PrivateMediaActivity main, FileInfoBase fileItem) {
        this.activity = main;
        this.fileItem = fileItem;
    }

    @Override
    public final void run() {
        FileUtils.deleteRecursively(fileItem.title);
        final FileInfoBase privateItem = fileItem;
        Logger.log("Media", "delete encrypted file : " + privateItem.filePath);

        //刷新MediaStore
        MediaScanUtils.scanMediaFile(NuoApplication.getAppContext(),
                privateItem.title);
    }
}

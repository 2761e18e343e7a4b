/*
 * Decrypts every selected vault item on a background thread and advances the shared progress
 * dialog once per item, whether the item succeeded or failed. Each success is rescanned into
 * MediaStore and its folder is cached, and its removal from dataManager is posted to the UI
 * thread. At the end the thread logs an analytics result and shows the error dialog only if
 * nothing succeeded. It then refreshes MediaStore, sends the finish message to the activity
 * handler, and clears the decrypting flag that startDecrypt set.
 */
package com.velmetor.cleaner.feature.privacy.image;

import com.quaroza.baselib.util.Logger;
import com.quaroza.baselib.util.MediaScanUtils;
import com.velmetor.cleaner.feature.folder.ScanCache;
import com.velmetor.cleaner.feature.privacy.crypt.PrivacyFileVault;
import com.velmetor.cleaner.media.FileInfoBase;
import com.velmetor.cleaner.media.VaultFile;
import com.velmetor.cleaner.monitor.NuoApplication;
import com.velmetor.cleaner.util.AnalyticsTracker;

import java.io.File;
import java.util.ArrayList;

final class DecryptThread extends Thread {
    final com.velmetor.cleaner.feature.privacy.image.PrivateMediaActivity activity;

    DecryptThread(com.velmetor.cleaner.feature.privacy.image.PrivateMediaActivity main, String name) {
        super(name);
        this.activity = main;
    }

    @Override
    public final void run() {
        activity.decryptStartTime = 0;
        activity.decryptEndTime = 0;
        // The selected list is read once here; its size sets both the progress maximum and the
        // failure count computed below.
        ArrayList<FileInfoBase> items = activity.dataManager.getSelectedItems();
        activity.progressDialog.setMax(items.size());
        Logger.log("Media", "start decrypt size = " + items.size());
        PrivacyFileVault.CryptResult.ResultCode errorResult = PrivacyFileVault.CryptResult.ResultCode.success;
        int completed = 0;
        for (FileInfoBase fileItem : items) {
            // Selected items must be VaultFile instances; the encrypted data is read from
            // getDataFilePath.
            final VaultFile privateItem = (VaultFile) fileItem;

            PrivacyFileVault.CryptResult cryptResult = PrivacyFileVault.decrypt(privateItem.getDataFilePath());

            activity.progressDialog.setProgress(activity.progressDialog.getProgress() + 1);

            if (cryptResult.code == PrivacyFileVault.CryptResult.ResultCode.success) {
                MediaScanUtils.scanMediaFile(NuoApplication.getAppContext(),
                        cryptResult.path);

                //解密完成以后，把解密完成的目录添加到缓存中
                ScanCache.getInstance().addPath(new File(cryptResult.path).getParent(), activity.isImage);

                completed++;

                //在主线程上从列表中删除已经解密的图片
                activity.runOnUiThread(new RemoveDecryptedItemRunnable(this, fileItem));
            } else {
                // Only the most recent failure's code is kept; with several failures the earlier
                // codes are overwritten.
                errorResult = cryptResult.code;
            }
        }

        Logger.log("Media", "end decrypt, success = " + completed + ", failed = " +
                (items.size() - completed));


        // Example: 5 selected and 3 decrypted gives 2 failures, so the error code is logged but no
        // dialog appears because completed is above 0. With 0 decrypted, the dialog shows 0 and 5.
        if (items.size() > completed) {
            AnalyticsTracker.getInstance();
            AnalyticsTracker.logFields("feature", "decrypt", String.valueOf(errorResult));
            activity.getApplicationContext();

            //弹出提示窗口，让用户可以快速反馈
            if (completed <= 0) {
                activity.showDecryptError(completed, items.size() - completed, errorResult);
            }
        } else {
            AnalyticsTracker.getInstance();
            AnalyticsTracker.logFields("feature", "decrypt", "success");
        }

        //刷新一下MediaStore
        MediaScanUtils.refreshMediaStore(NuoApplication.getAppContext());

        //弹出结束之后的结果页
        activity.handler.sendEmptyMessage(PrivateMediaActivity.MSG_FINISH_IF_EMPTY);
        // Cleared last, after the finish message is queued, so any new startDecrypt call is
        // refused until this run has fully ended.
        activity.decrypting.set(false);
    }
}

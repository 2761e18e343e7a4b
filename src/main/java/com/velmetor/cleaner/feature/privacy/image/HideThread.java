package com.velmetor.cleaner.feature.privacy.image;

import com.quaroza.baselib.util.MediaScanUtils;
import com.velmetor.cleaner.feature.privacy.crypt.PrivacyFileVault;
import com.velmetor.cleaner.media.FileInfoBase;

import java.util.ArrayList;

/**
 * Moves the checked files into the vault on its own thread; each hidden file leaves the grid on the
 * UI thread, and the result page opens when all are done.
 */
final class HideThread extends Thread {
    final SelectMediaActivity activity;
    final ArrayList<FileInfoBase> items;

    HideThread(SelectMediaActivity activity, ArrayList<FileInfoBase> items) {
        super("encrypt_thread");
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void run() {
        int hidden = 0;
        for (FileInfoBase item : items) {
            PrivacyFileVault.CryptResult result = PrivacyFileVault.encrypt(item.title, activity.isImage);
            if (result.code == PrivacyFileVault.CryptResult.ResultCode.success) {
                hidden++;
                activity.runOnUiThread(new RemoveHiddenItemRunnable(activity, item));
                // The file left its folder, so the media store forgets it.
                MediaScanUtils.scanMediaFile(activity.getApplicationContext(), item.title);
            }
        }
        activity.runOnUiThread(new HideDoneRunnable(activity, hidden));
    }
}

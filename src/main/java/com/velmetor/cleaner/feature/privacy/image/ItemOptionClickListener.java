/*
 * Handles a choice from the per-item menu shown by showItemMenu, mapping the position in
 * R.array.private_image_options to an action.
 */
package com.velmetor.cleaner.feature.privacy.image;

import android.content.DialogInterface;
import android.widget.Toast;

import com.velmetor.cleaner.feature.privacy.crypt.PrivacyFileVault;

final class ItemOptionClickListener implements DialogInterface.OnClickListener {
    final PrivateMediaActivity activity;
    final String filePath;

    ItemOptionClickListener(PrivateMediaActivity main, String path) {
        this.activity = main;
        this.filePath = path;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Positions 0 and 1 act on the current selection, not on filePath; only position 2 uses
        // filePath, showing the original path read from the vault file.
        if(which == 0) {
            activity.startDecrypt();
        } else if(which == 1) {
            activity.confirmDelete();
        } else if(which == 2) {
            Toast.makeText(activity.getApplicationContext(),
                    PrivacyFileVault.readOriginalPath(filePath), Toast.LENGTH_SHORT).show();
        }
    }
}

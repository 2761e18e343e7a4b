/*
 * Negative-button handler for the delete confirmation built in PrivateMediaActivity.confirmDelete.
 * It only dismisses the dialog, so nothing is deleted.
 */
package com.velmetor.cleaner.feature.privacy.image;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    final PrivateMediaActivity activity;

    CancelClickListener(PrivateMediaActivity main) {
        this.activity = main;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

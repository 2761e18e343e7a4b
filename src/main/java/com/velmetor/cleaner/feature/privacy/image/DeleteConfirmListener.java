/*
 * Positive-button handler for the delete confirmation. It releases the adapter, then calls
 * deleteSelected, which drops the selected items from dataManager and posts their file deletion.
 * After that it refreshes the screen and closes the dialog.
 */
package com.velmetor.cleaner.feature.privacy.image;

import android.content.DialogInterface;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final com.velmetor.cleaner.feature.privacy.image.PrivateMediaActivity activity;

    DeleteConfirmListener(com.velmetor.cleaner.feature.privacy.image.PrivateMediaActivity main) {
        this.activity = main;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if(activity.adapter != null) {
            activity.adapter.release();
        }
        activity.deleteSelected();
        activity.refreshUi();
        dialog.dismiss();
    }
}

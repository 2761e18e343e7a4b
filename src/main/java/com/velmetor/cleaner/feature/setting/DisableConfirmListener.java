/*
 * Handles the disable button of the device-manager warning: removes admin rights, then updates app
 * lock item 2 with state 2, where the cancel and view buttons use 1.
 */
package com.velmetor.cleaner.feature.setting;

import android.content.DialogInterface;

final class DisableConfirmListener implements DialogInterface.OnClickListener {
    final DisableWarningDialogRunnable host;

    /** Confirm disable — remove admin and update the app lock item. */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        DeviceAdminHelper.getInstance().removeAdmin();
        host.activity.applockGroup.updateItem(2, "", "", 2);
    }

    DisableConfirmListener(DisableWarningDialogRunnable disableWarningDialogRunnable) {
        host = disableWarningDialogRunnable;
    }
}

/*
 * Handles the cancel button of the device-manager disable warning: closes the dialog and refreshes
 * app lock item 2 with state 1, through the activity held by the dialog runnable.
 */
package com.velmetor.cleaner.feature.setting;

import android.content.DialogInterface;

final class CancelDisableListener implements DialogInterface.OnClickListener {
    final DisableWarningDialogRunnable host;

    /** Cancel — dismiss dialog and update the app lock item. */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        host.activity.applockGroup.updateItem(2, "", "", 1);
    }

    CancelDisableListener(DisableWarningDialogRunnable disableWarningDialogRunnable) {
        host = disableWarningDialogRunnable;
    }
}

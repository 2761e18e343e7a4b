/*
 * Handles the view button of the device-manager warning. It closes the dialog, refreshes app lock
 * item 2 with state 1 as cancel does, then asks the system for a content picker pointed at the
 * warning's original path.
 */
package com.velmetor.cleaner.feature.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.quaroza.baselib.util.IntentUtils;

import java.io.File;

final class ViewFileListener implements DialogInterface.OnClickListener {
    final DisableWarningDialogRunnable host;

    /** Dismiss, update the app lock item and open a content picker at the original path. */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        host.activity.applockGroup.updateItem(2, "", "", 1);
        File file = new File(host.originalPath);
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.addCategory("android.intent.category.DEFAULT");
        // Sent as a file URI with a wildcard type, so any handler accepting GET_CONTENT may be
        // offered.
        intent.setDataAndType(Uri.fromFile(file), "*/*");
        IntentUtils.startActivity(host.activity, intent);
    }

    ViewFileListener(DisableWarningDialogRunnable disableWarningDialogRunnable) {
        host = disableWarningDialogRunnable;
    }
}

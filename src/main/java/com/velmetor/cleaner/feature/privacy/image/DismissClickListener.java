/*
 * Negative-button handler of the decryption error dialog; pressing it just closes the dialog
 * without opening feedback.
 */
package com.velmetor.cleaner.feature.privacy.image;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    final DecryptErrorDialogRunnable errorDialog;

    DismissClickListener(DecryptErrorDialogRunnable errorDialog) {
        this.errorDialog = errorDialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

/*
 * Negative button of the player chooser; it only dismisses the dialog and leaves the adapter's
 * playerChoice as it is.
 */
package com.velmetor.cleaner.media;

import android.content.DialogInterface;

final class PlayerChoiceCancelListener implements DialogInterface.OnClickListener {
    final PrivateMediaAdapter adapter;

    PlayerChoiceCancelListener(PrivateMediaAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}

/*
 * Negative button of the note delete dialog; it only dismisses the dialog, so the note and the
 * edit screen stay as they were.
 */
package com.velmetor.cleaner.feature.tools.notepad;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnClickListener {

    final NoteEditActivity activity;

    CancelListener(NoteEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}

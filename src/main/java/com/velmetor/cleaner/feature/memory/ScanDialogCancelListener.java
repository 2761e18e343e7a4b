/*
 * Dialog button handler that finishes the memory clean activity when this button is pressed.
 */
package com.velmetor.cleaner.feature.memory;

import android.content.DialogInterface;

final class ScanDialogCancelListener implements DialogInterface.OnClickListener {
    final MemoryCleanActivity activity;
    ScanDialogCancelListener(MemoryCleanActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.finish();
    }
}

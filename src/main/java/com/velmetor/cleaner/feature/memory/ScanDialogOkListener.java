/*
 * Dialog button handler that opens the system usage access settings through the application-wide
 * context, then tells the activity the dialog was confirmed.
 */
package com.velmetor.cleaner.feature.memory;

import android.content.DialogInterface;

import com.quaroza.baselib.ContextHolder;
import com.velmetor.cleaner.feature.usage.UsageAccessHelper;

final class ScanDialogOkListener implements DialogInterface.OnClickListener {
    final MemoryCleanActivity activity;
    ScanDialogOkListener(MemoryCleanActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        UsageAccessHelper.openUsageAccessSettings(ContextHolder.getContext());
        activity.onUsageAccessDialogConfirmed();
    }
}

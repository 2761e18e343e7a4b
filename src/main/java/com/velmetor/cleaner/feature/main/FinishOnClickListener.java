/*
 * Dialog button listener that finishes the given LoadingActivity; it is the negative button of
 * that screen's storage permission dialog.
 */
package com.velmetor.cleaner.feature.main;

import android.content.DialogInterface;

final class FinishOnClickListener implements DialogInterface.OnClickListener {
    final LoadingActivity activity;

    FinishOnClickListener(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}

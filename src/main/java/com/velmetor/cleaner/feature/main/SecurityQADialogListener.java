/*
 * Dialog click handler that closes SecurityQAActivity for any button, since the which argument is
 * never checked.
 */
package com.velmetor.cleaner.feature.main;

import android.content.DialogInterface;

final class SecurityQADialogListener implements DialogInterface.OnClickListener {
    final SecurityQAActivity activity;
    SecurityQADialogListener(SecurityQAActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}

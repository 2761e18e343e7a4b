/*
 * Dialog button handler whose click does nothing, for buttons that need only the dialog's default
 * dismissal.
 */
package com.velmetor.cleaner.feature.setting;

import android.content.DialogInterface;

final class NoOpDialogListener implements DialogInterface.OnClickListener {
    final SettingsActivity activity;
    /** No-op click handler. */
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

    NoOpDialogListener(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }
}

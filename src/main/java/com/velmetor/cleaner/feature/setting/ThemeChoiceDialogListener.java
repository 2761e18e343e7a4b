/*
 * Stores the index of the chosen dialog item directly as the AppLock lock type. No range check is
 * made, so the dialog's item order defines the stored values.
 */
package com.velmetor.cleaner.feature.setting;

import android.content.DialogInterface;

import com.base.preference.AppPreferences;

final class ThemeChoiceDialogListener implements DialogInterface.OnClickListener {
    final SettingsActivity activity;
    /** Store the chosen item index as the lock type. */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppPreferences.Settings2.AppLock.setLockType(which);
    }

    ThemeChoiceDialogListener(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }
}

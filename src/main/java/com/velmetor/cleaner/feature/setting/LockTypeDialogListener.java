/*
 * Maps a choice from the lock-type dialog to the PIN setup screen. It passes the chosen style as
 * the pin_ui_type extra and logs it to analytics.
 */
package com.velmetor.cleaner.feature.setting;

import android.content.DialogInterface;
import android.content.Intent;

import com.velmetor.cleaner.feature.pin.activity.SetNewPinActivity;
import com.velmetor.cleaner.util.AnalyticsTracker;

final class LockTypeDialogListener implements DialogInterface.OnClickListener {
    final SettingsActivity activity;
    /** Launch SetNewPinActivity based on lock type selection. */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only indexes 0 and 1 act: 0 opens number entry and 1 opens pattern entry. Any other
        // index returns without starting anything.
        switch (which) {
            default: {
                return;
            }
            case 1: {
                Intent intent2 = new Intent(activity.getApplicationContext(), SetNewPinActivity.class);
                intent2.putExtra("pin_ui_type", 1);
                activity.startActivity(intent2);
                AnalyticsTracker.getInstance().logFields("feature", "lock_type", "pattern");
                break;
            }
            // Case 0 comes last, so it needs no break to stop falling through.
            case 0: {
                Intent intent = new Intent(activity.getApplicationContext(), SetNewPinActivity.class);
                intent.putExtra("pin_ui_type", 0);
                activity.startActivity(intent);
                AnalyticsTracker.getInstance().logFields("feature", "lock_type", "number");
            }
        }
    }

    LockTypeDialogListener(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }
}

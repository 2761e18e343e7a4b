package com.quaroza.baselib.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.velmetor.cleaner.R;

/**
 * Asks the user to rate the app; the positive button opens its store page.
 */
public final class RateUtils {

    private RateUtils() {
    }

    /**
     * Needs a running activity to show the dialog on.
     */
    public static void showRateDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.rate_dialog_title)
                .setMessage(R.string.rate_dialog_message)
                .setPositiveButton(R.string.rate_dialog_rate, new RateListener(activity))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private static final class RateListener implements DialogInterface.OnClickListener {
        private final Activity activity;

        RateListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            MarketUtils.openStorePage(activity);
        }
    }
}

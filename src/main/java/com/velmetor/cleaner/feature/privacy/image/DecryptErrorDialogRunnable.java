/*
 * Builds and shows, on the UI thread, the dialog that reports a decryption run with failures,
 * including both counts and the last error code. The feedback button passes the same message text
 * to FeedbackClickListener, which forwards it to the feedback screen. The negative button only
 * dismisses.
 */
package com.velmetor.cleaner.feature.privacy.image;

import androidx.appcompat.app.AlertDialog;

import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.privacy.crypt.PrivacyFileVault;

final class DecryptErrorDialogRunnable implements Runnable {
    final com.velmetor.cleaner.feature.privacy.image.PrivateMediaActivity activity;
    final int completedCount;
    final int failedCount;
    final PrivacyFileVault.CryptResult.ResultCode errorResult;

    DecryptErrorDialogRunnable(com.velmetor.cleaner.feature.privacy.image.PrivateMediaActivity main,
                               int completedCount, int failedCount, PrivacyFileVault.CryptResult.ResultCode result) {
        this.activity = main;
        this.completedCount = completedCount;
        this.failedCount = failedCount;
        this.errorResult = result;
    }

    @Override
    public final void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.feature_decryption_error_title));
        // Example: 0 completed, 3 failed and an error code give three lines: the completed label
        // plus 0, the failed label plus 3, then the error label plus the text describeError
        // returns.
        final String message = activity.getString(R.string.public_completed) + completedCount + "\n" +
                activity.getString(R.string.public_failed) + failedCount + "\n" +
                activity.getString(R.string.feature_error_code) +
                PrivacyFileVault.CryptResult.describeError(errorResult);
        builder.setMessage(message);
        builder.setPositiveButton(activity.getString(R.string.feedback), new FeedbackClickListener(this, message));
        builder.setNegativeButton(activity.getString(R.string.cancel), new DismissClickListener(this));
        builder.show();
    }
}

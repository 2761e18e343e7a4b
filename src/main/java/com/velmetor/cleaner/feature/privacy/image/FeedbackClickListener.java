/*
 * Feedback-button handler of the decryption error dialog. It closes the dialog and opens
 * FeedbackActivity, filling the "ext_content" extra with the error title, a newline and the
 * dialog's message. The report therefore carries the same counts and error code the user saw.
 */
package com.velmetor.cleaner.feature.privacy.image;

import android.content.DialogInterface;
import android.content.Intent;

import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.setting.feedback.FeedbackActivity;

final class FeedbackClickListener implements DialogInterface.OnClickListener {
    final DecryptErrorDialogRunnable errorDialog;
    final String message;

    FeedbackClickListener(DecryptErrorDialogRunnable errorDialog, String message) {
        this.errorDialog = errorDialog;
        this.message = message;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(errorDialog.activity, FeedbackActivity.class);
        intent.putExtra("ext_content",
                errorDialog.activity.getString(R.string.feature_decryption_error_title) +
                        "\n" + message);
        errorDialog.activity.startActivity(intent);
    }
}

/*
 * Builds an AlertDialog from the content's title, message and button labels, and has one shared
 * ButtonListener serve every button. When a button is pressed, the listener maps the platform's
 * button constant back to the matching callback. Closing the dialog with back calls none of the
 * callbacks.
 */
package com.quaroza.baselib.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Shows a message dialog with up to three buttons, described by a DialogContent. Each button
 * closes the dialog after its callback.
 */
public final class DialogUtils {

    /**
     * What the dialog shows. A null button text leaves that button out.
     */
    public interface DialogContent {
        Context getContext();

        String getTitle();

        String getMessage();

        /**
         * The positive button.
         */
        String getFirstButtonText();

        /**
         * The negative button.
         */
        String getSecondButtonText();

        /**
         * The neutral button.
         */
        String getThirdButtonText();

        void onFirstButtonClick();

        void onSecondButtonClick();

        void onThirdButtonClick();
    }

    private DialogUtils() {
    }

    public static void show(DialogContent content) {
        ButtonListener listener = new ButtonListener(content);
        AlertDialog.Builder builder = new AlertDialog.Builder(content.getContext())
                .setTitle(content.getTitle())
                .setMessage(content.getMessage());
        // Only null leaves a button out, so an empty label still adds a button.
        if (content.getFirstButtonText() != null) {
            builder.setPositiveButton(content.getFirstButtonText(), listener);
        }
        if (content.getSecondButtonText() != null) {
            builder.setNegativeButton(content.getSecondButtonText(), listener);
        }
        if (content.getThirdButtonText() != null) {
            builder.setNeutralButton(content.getThirdButtonText(), listener);
        }
        // The dialog is created and shown at once, and no reference to it is kept, so a caller
        // cannot close it from outside.
        builder.show();
    }

    private static final class ButtonListener implements DialogInterface.OnClickListener {
        private final DialogContent content;

        ButtonListener(DialogContent content) {
            this.content = content;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // which is BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL for the three buttons;
            // any other value calls nothing.
            if (which == DialogInterface.BUTTON_POSITIVE) {
                content.onFirstButtonClick();
            } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                content.onSecondButtonClick();
            } else if (which == DialogInterface.BUTTON_NEUTRAL) {
                content.onThirdButtonClick();
            }
        }
    }
}

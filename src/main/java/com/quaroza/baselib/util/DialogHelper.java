package com.quaroza.baselib.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * Shows a message dialog described by a DialogInfo: an OK button, and a closing button when the
 * info gives its label.
 */
public final class DialogHelper {

    /**
     * What the dialog shows and what it reports back.
     */
    public interface DialogInfo {
        Context getContext();

        String getTitle();

        String getMessage();

        /**
         * Shown above the message; null for none.
         */
        String getSubtitle();

        /**
         * Shown below the message; null for none.
         */
        String getNote();

        /**
         * Label of the button that only closes the dialog; null for no such button.
         */
        String getNegativeText();

        void onShown();

        /**
         * The OK button was pressed.
         */
        void onConfirm();

        /**
         * The dialog went away, by either button or by back.
         */
        void onClose();
    }

    private DialogHelper() {
    }

    public static void show(DialogInfo info) {
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(info.getSubtitle())) {
            text.append(info.getSubtitle()).append("\n\n");
        }
        text.append(info.getMessage());
        if (!TextUtils.isEmpty(info.getNote())) {
            text.append("\n\n").append(info.getNote());
        }
        InfoListener listener = new InfoListener(info);
        AlertDialog.Builder builder = new AlertDialog.Builder(info.getContext())
                .setTitle(info.getTitle())
                .setMessage(text.toString())
                .setPositiveButton(android.R.string.ok, listener);
        if (info.getNegativeText() != null) {
            builder.setNegativeButton(info.getNegativeText(), null);
        }
        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(listener);
        dialog.setOnDismissListener(listener);
        dialog.show();
    }

    private static final class InfoListener implements DialogInterface.OnClickListener,
            DialogInterface.OnShowListener, DialogInterface.OnDismissListener {
        private final DialogInfo info;

        InfoListener(DialogInfo info) {
            this.info = info;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            info.onConfirm();
        }

        @Override
        public void onShow(DialogInterface dialog) {
            info.onShown();
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            info.onClose();
        }
    }
}

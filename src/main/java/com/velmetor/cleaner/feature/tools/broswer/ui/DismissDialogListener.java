/*
 * Dialog button handler that only dismisses the dialog; the handler never reads the adapter it
 * holds.
 */
package com.velmetor.cleaner.feature.tools.broswer.ui;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    final BookmarkListAdapter adapter;

    DismissDialogListener(BookmarkListAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

/*
 * Handles the dialog's confirm button: it closes the dialog and asks the adapter to post action 2
 * for the stored file. Action 2 then starts whichever player ChoiceListener recorded. The
 * constructor takes the path before the name, and postResult receives them in that same order.
 */
package com.velmetor.cleaner.media;

import android.content.DialogInterface;

final class OpenConfirmListener implements DialogInterface.OnClickListener
{
    final PrivateMediaAdapter owner;
    final String fileName;
    final String filePath;

    OpenConfirmListener (final PrivateMediaAdapter ownerActivity, final String filePath, final String videoName)
    {
        this.owner = ownerActivity;
        this.fileName = videoName;
        this.filePath = filePath;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        this.owner.postResult(2, this.filePath, this.fileName);
    }
}

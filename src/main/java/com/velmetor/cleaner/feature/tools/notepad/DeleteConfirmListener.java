/*
 * Positive button of the note delete dialog: removes the note with the activity's noteId from the
 * store and closes the edit screen.
 */
package com.velmetor.cleaner.feature.tools.notepad;

import android.content.DialogInterface;

import com.velmetor.cleaner.feature.tools.notepad.database.NoteDao;
import com.velmetor.cleaner.util.AnalyticsTracker;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final NoteEditActivity activity;

    DeleteConfirmListener(NoteEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        // Set before finish so the onPause that follows skips its save step and does not write the
        // deleted note back.
        activity.saved = true;
        NoteDao.getInstance().deleteNote(activity.noteId);
        dialog.dismiss();
        AnalyticsTracker.getInstance().logFields("feature", "notes_detail", "delete");
        activity.finish();
    }
}

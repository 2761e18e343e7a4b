/*
 * Title bar callbacks for the notes list: Back finishes the activity, and the title action opens
 * NoteEditActivity with no extras, so the editor treats it as a new note with id -1. The editor is
 * started for a result so the list reloads on return.
 */
package com.velmetor.cleaner.feature.tools.notepad;

import android.content.Intent;

import com.velmetor.cleaner.util.AnalyticsTracker;
import com.pelvivel.base.ui.view.CommonTitleLayout;

final class PrivateNotesTitleListener implements CommonTitleLayout.TitleActionListener {

    final PrivateNotesActivity activity;


    PrivateNotesTitleListener(PrivateNotesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBack() {
        activity.finish();
    }

    @Override
    public final void onAction(CommonTitleLayout.TitleAction action) {
        Intent intent = new Intent(activity, NoteEditActivity.class);
        activity.startActivityForResult(intent, 0);
        AnalyticsTracker.getInstance().logFields("feature", "notes_list", "add_new");
    }
}

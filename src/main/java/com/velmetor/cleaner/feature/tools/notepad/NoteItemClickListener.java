/*
 * Opens the tapped note in NoteEditActivity, passing its id, content and modified time under the
 * extra keys that activity reads. It starts the editor for a result so PrivateNotesActivity
 * reloads the list on return and shows any edit or deletion.
 */
package com.velmetor.cleaner.feature.tools.notepad;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velmetor.cleaner.util.AnalyticsTracker;

final class NoteItemClickListener implements AdapterView.OnItemClickListener {

    final PrivateNotesActivity activity;


    NoteItemClickListener(PrivateNotesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
        Intent intent = new Intent(activity, NoteEditActivity.class);
        Note note = activity.adapter.getNote(i);
        intent.putExtra("id", note.id);
        intent.putExtra("content", note.content);
        intent.putExtra("mtime", note.modifiedTime);
        activity.startActivityForResult(intent, 0);
        AnalyticsTracker.getInstance().logFields("feature", "notes_list", "click");
    }
}

/*
 * Shows a menu for the long-pressed note, titled with its content, offering pin or unpin depending
 * on its state, plus delete; NoteActionListener acts on the chosen index.
 */
package com.velmetor.cleaner.feature.tools.notepad;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import com.velmetor.cleaner.R;
import com.velmetor.cleaner.util.AnalyticsTracker;

final class NoteItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final PrivateNotesActivity activity;

    NoteItemLongClickListener(PrivateNotesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        Note note = activity.adapter.getNote(i);

        AlertDialog.Builder ad = new AlertDialog.Builder(activity);
        ad.setTitle(note.content);
        ad.setItems(new String[]{
                activity.getString(note.pinned ? R.string.feature_notes_unmark : R.string.feature_notes_mark),
                activity.getString(R.string.delete)
        }, new NoteActionListener(activity, note));
        ad.show();
        AnalyticsTracker.getInstance().logFields("feature", "notes_list", "long_click");
        // Returning true consumes the long press so the item click listener does not also open the
        // editor.
        return true;
    }
}

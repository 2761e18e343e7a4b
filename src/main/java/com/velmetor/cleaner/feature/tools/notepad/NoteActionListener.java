/*
 * Acts on the choice picked from a note's long-press menu, whose items are ordered as pin toggle,
 * then delete.
 */
package com.velmetor.cleaner.feature.tools.notepad;

import android.content.DialogInterface;

import com.velmetor.cleaner.feature.tools.notepad.database.NoteDao;

final class NoteActionListener implements DialogInterface.OnClickListener {

    final PrivateNotesActivity activity;

    final Note note;

    NoteActionListener(PrivateNotesActivity activity, Note note) {
        this.activity = activity;
        this.note = note;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Index 0 flips pinned and saves the note, and index 1 deletes it by id; any other index
        // does nothing. Both paths reload the adapter so the list matches the store.
        switch (i) {
            case 0:
                note.pinned = !note.pinned;
                NoteDao.getInstance().updateNote(note);
                activity.adapter.reload();
                break;
            case 1:
                NoteDao.getInstance().deleteNote(note.id);
                activity.adapter.reload();
            default:
                break;
        }
    }
}

/*
 * Lists the user's notes and is the entry point to the note editor. On first use it seeds welcome
 * notes. It then builds the list with its tap and long-press handlers and immediately opens a PIN
 * screen above itself: the setup screen when no PIN exists and the entry screen otherwise. Editors
 * are started for a result so onActivityResult can reload the adapter after any edit, add or
 * delete.
 */
package com.velmetor.cleaner.feature.tools.notepad;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.base.commons.CommonTitleActivity;
import com.base.preference.AppPreferences;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.pin.activity.EntryPinActivity;
import com.velmetor.cleaner.feature.pin.activity.SetNewPinActivity;
import com.velmetor.cleaner.feature.pin.lock.PinManager;
import com.velmetor.cleaner.feature.tools.notepad.database.NoteDao;
import com.velmetor.cleaner.util.AnalyticsTracker;

public class PrivateNotesActivity extends CommonTitleActivity {

    private ListView notesList;

    /**
     * Package-private so the listeners can read notes from it and call reload.
     */
    NoteListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_private_note_layout);

        // The flag is cleared before the inserts, so the welcome notes are added on one launch
        // only.
        if (AppPreferences.Settings2.PrivateNote.isFirstUsing()) {
            AppPreferences.Settings2.PrivateNote.clearFirstUsing();
            // Three notes are inserted and only the last is pinned; their order in the list
            // follows whatever order NoteDao returns.
            NoteDao.getInstance().insertNote(
                    Note.create(getString(R.string.feature_notes_welcome3), false));
            NoteDao.getInstance().insertNote(
                    Note.create(getString(R.string.feature_notes_welcome2), false));
            NoteDao.getInstance().insertNote(
                    Note.create(getString(R.string.feature_notes_welcome), true));
        }

        initTitle(getString(R.string.feature_notes_title),
                new PrivateNotesTitleListener(this));
        setMenuIcon(R.drawable.ic_note_edit);

        notesList = findViewById(R.id.notes_list);
        adapter = new NoteListAdapter(this);
        notesList.setAdapter(adapter);
        notesList.setOnItemClickListener(new NoteItemClickListener(this));
        notesList.setOnItemLongClickListener(new NoteItemLongClickListener(this));


        // The PIN screen starts on top of the list, which is already built behind it.
        if (!PinManager.hasPin()) {
            // no password yet, so set a new one
            Intent _intent = new Intent(this.getApplicationContext(), SetNewPinActivity.class);
            startActivity(_intent);
        } else {
            // if already has password then entry
            Intent _intent = new Intent(this.getApplicationContext(), EntryPinActivity.class);
            startActivity(_intent);
        }
        AnalyticsTracker.FeaturePageView.logFeature("private_notes");
    }

    private void setupList() {
        initTitle(getString(R.string.feature_notes_title),
                new PrivateNotesTitleListener(this));
        setMenuIcon(R.drawable.ic_note_edit);

        notesList = findViewById(R.id.notes_list);
        adapter = new NoteListAdapter(this);
        notesList.setAdapter(adapter);
        notesList.setOnItemClickListener(new NoteItemClickListener(this));
        notesList.setOnItemLongClickListener(new NoteItemLongClickListener(this));
    }

    /**
     * Builds the same pin and delete menu as NoteItemLongClickListener, without the analytics
     * event.
     */
    private void showNoteMenu(final Note note) {

        AlertDialog.Builder ad = new AlertDialog.Builder(this);
        ad.setTitle(note.content);
        ad.setItems(new String[]{
                getString(note.pinned ? R.string.feature_notes_unmark : R.string.feature_notes_mark),
                getString(R.string.delete)
        }, new NoteActionListener(this, note));
        ad.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (adapter != null) {
            adapter.reload();
        }
    }


}

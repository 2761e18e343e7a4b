/*
 * Handles the bookmark options dialog, whose item index follows the array built in
 * showOptionsDialog. Index 0 opens the URL in PrivateBrowserActivity, and index 1 saves the title
 * and URL as a note and shows a success toast.
 */
package com.velmetor.cleaner.feature.tools.broswer.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.tools.notepad.Note;
import com.velmetor.cleaner.feature.tools.notepad.database.NoteDao;

final class ItemOptionsClickListener implements DialogInterface.OnClickListener {
    final BookmarkListAdapter adapter;
    final String title;
    final String url;

    /**
     * Arguments come as url then title, the reverse of the field order, so callers must pass them
     * in this order.
     */
    ItemOptionsClickListener(BookmarkListAdapter adapter, String url, String title) {
        this.adapter = adapter;
        this.title = title;
        this.url = url;
    }

    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                Intent intent = new Intent(adapter.context, PrivateBrowserActivity.class);
                intent.putExtra("url", url);
                adapter.context.startActivity(intent);
                return;
            case 1:
                // The note text is the title followed directly by the URL, with no separator.
                NoteDao.getInstance().insertNote(Note.create("" + title + "" + url, false));
                Toast.makeText(adapter.context, adapter.context.getString(R.string.success), Toast.LENGTH_SHORT).show();
                dialog.dismiss();
                return;
        }

    }
}

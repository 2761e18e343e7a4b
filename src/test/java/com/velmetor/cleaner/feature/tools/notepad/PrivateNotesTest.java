package com.velmetor.cleaner.feature.tools.notepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.base.preference.ProtectSideProvider;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.pin.activity.SetNewPinActivity;
import com.velmetor.cleaner.feature.tools.notepad.database.NoteDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/**
 * The notes table (UiDatabase) opens only in the main process, the JVM these tests run in. The
 * preference reads the screens make would go to :protect; here ProtectSideProvider answers each
 * read with the caller's default and drops writes.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivateNotesTest {


    @Before
    public void setUp() throws Exception {
        ProtectSideProvider.register();
        // The DAO keeps the database of the test before; each test opens its own application's.
        Field dao = NoteDao.class.getDeclaredField("instance");
        dao.setAccessible(true);
        dao.set(null, null);
    }

    private static int indexOf(NoteListAdapter adapter, String content) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (content.equals(adapter.getNote(i).content)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void firstUseShowsWelcomeNotesAndANewNoteIsSavedAndDeleted() {
        PrivateNotesActivity list = Robolectric.buildActivity(PrivateNotesActivity.class).setup().get();
        assertEquals(SetNewPinActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        NoteListAdapter adapter = (NoteListAdapter) ((ListView) list.findViewById(R.id.notes_list)).getAdapter();
        assertEquals(3, adapter.getCount());
        assertTrue(indexOf(adapter, list.getString(R.string.feature_notes_welcome)) >= 0);

        // The pen in the title bar opens an empty editor; Back saves what was typed.
        list.findViewById(R.id.menu_icon).performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        ActivityController<NoteEditActivity> editor = Robolectric.buildActivity(NoteEditActivity.class, edit).setup();
        ((EditText) editor.get().findViewById(R.id.edit_content)).setText("Door code 4711");
        editor.get().findViewById(R.id.back_icon).performClick();
        editor.pause().stop().destroy();
        shadowOf(list).receiveResult(edit, Activity.RESULT_CANCELED, null);

        assertEquals(4, adapter.getCount());
        int row = indexOf(adapter, "Door code 4711");
        assertTrue(row >= 0);

        // Long-press, then the second item of the menu deletes the note.
        ListView notes = list.findViewById(R.id.notes_list);
        notes.getOnItemLongClickListener().onItemLongClick(notes, null, row, row);
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        menu.getListView().performItemClick(null, 1, 1);
        assertEquals(3, adapter.getCount());
        assertEquals(-1, indexOf(adapter, "Door code 4711"));
    }

    @Test
    public void editorPausedTwiceStoresTheNewNoteOnce() {
        ActivityController<NoteEditActivity> editor = Robolectric.buildActivity(NoteEditActivity.class).setup();
        ((EditText) editor.get().findViewById(R.id.edit_content)).setText("Call the bank");
        editor.pause().resume();
        ((EditText) editor.get().findViewById(R.id.edit_content)).setText("Call the bank at 9");
        editor.pause();

        assertEquals(1, NoteDao.getInstance().getNoteCount());
        assertEquals("Call the bank at 9", NoteDao.getInstance().getAllNotes().get(0).content);

        // An edit back to the first text is stored too.
        editor.resume();
        ((EditText) editor.get().findViewById(R.id.edit_content)).setText("Call the bank");
        editor.pause();
        assertEquals("Call the bank", NoteDao.getInstance().getAllNotes().get(0).content);
    }
}

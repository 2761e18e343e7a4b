/*
 * Stores notepad notes in one SQLite table through a single, lazily created instance. Every public
 * method is synchronized on that instance and first calls ensureDatabase, which opens the writable
 * database once and then reuses it. Insert and update pass the note text through Note.xorChars
 * before storing it, and getAllNotes passes stored text through the same call when it rebuilds
 * Note objects. Database exceptions are caught inside each method and turned into false, 0 or a
 * shorter list. Only getAllNotes returns null, and only when the database cannot be opened.
 */
package com.velmetor.cleaner.feature.tools.notepad.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.velmetor.cleaner.feature.tools.notepad.Note;
import com.velmetor.cleaner.monitor.NuoApplication;

import java.util.ArrayList;

public class NoteDao {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile NoteDao instance;

    /**
     * Stays null until ensureDatabase succeeds. After that it is reused by every call, and no
     * method here closes it.
     */
    private SQLiteDatabase database = null;
    private NoteDbHelper helper;

    private NoteDao() {
        helper = new NoteDbHelper(NuoApplication.getAppContext());
    }

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from creating two instances.
     */
    public static NoteDao getInstance() {
        if (instance == null) {
            synchronized (NoteDao.class) {
                if (instance == null) {
                    instance = new NoteDao();
                }
            }
        }
        return instance;
    }

    /**
     * Notes that are null or have empty content are rejected before the database is touched. The
     * sortKey goes into the type column and the title into snap. Both timestamps come from
     * separate currentTimeMillis calls, so they can differ by a millisecond.
     */
    public final synchronized boolean insertNote(Note note) {
        if (note == null || TextUtils.isEmpty(note.content)) {
            return false;
        }
        if (!ensureDatabase()) {
            return false;
        }
        boolean ret = false;
        try {
            ContentValues values = new ContentValues();
            // Stored in xorChars form, and getAllNotes applies the same call when reading.
            values.put(NoteDbHelper.COLUMN_CONTENT, Note.xorChars(note.content));
            values.put(NoteDbHelper.COLUMN_TYPE, note.sortKey);
            values.put(NoteDbHelper.COLUMN_SNAP, note.title);
            values.put(NoteDbHelper.COLUMN_CREATE_TIME, System.currentTimeMillis());
            values.put(NoteDbHelper.COLUMN_MODIFY_TIME, System.currentTimeMillis());
            // A Boolean in ContentValues is stored as 1 or 0, and getAllNotes treats only 1 as
            // pinned.
            values.put(NoteDbHelper.COLUMN_IS_PIN, note.pinned);
            long id = database.insert(NoteDbHelper.TABLE_NAME, null, values);
            // SQLiteDatabase.insert returns -1 on failure, so note.id is left unchanged unless a
            // row was actually created.
            if (id != -1) {
                // The row id goes back into the note, so the caller can update this row later.
                note.id = (int) id;
                ret = true;
            }
        } catch (Exception ignored) {
        }
        return ret;
    }

    /**
     * Matches the row by note.id and rewrites content, snap, modify_time and is_pin. The type and
     * create_time columns keep their inserted values. If no row has that id, the method returns
     * false.
     */
    public final synchronized boolean updateNote(Note note) {
        if (note == null || TextUtils.isEmpty(note.content)) {
            return false;
        }
        if (!ensureDatabase()) {
            return false;
        }
        boolean ret = false;
        try {
            ContentValues values = new ContentValues();
            values.put(NoteDbHelper.COLUMN_CONTENT, Note.xorChars(note.content));
            values.put(NoteDbHelper.COLUMN_SNAP, note.title);
            values.put(NoteDbHelper.COLUMN_MODIFY_TIME, System.currentTimeMillis());
            values.put(NoteDbHelper.COLUMN_IS_PIN, note.pinned);
            // Despite its name, id holds the number of rows changed, so a value above 0 means the
            // update hit a row.
            long id = database.update(NoteDbHelper.TABLE_NAME, values,
                    NoteDbHelper.COLUMN_ID + "=?", new String[]{String.valueOf(note.id)});
            if (id > 0) {
                ret = true;
            }
        } catch (Exception ignored) {
        }
        return ret;
    }

    /**
     * Negative ids are rejected before the database is opened. The result is true only when the
     * delete removed at least one row.
     */
    public final synchronized boolean deleteNote(int noteId) {
        if (noteId < 0) {
            return false;
        }
        if (!ensureDatabase()) {
            return false;
        }
        boolean ret = false;
        try {
            int id = database.delete(NoteDbHelper.TABLE_NAME,
                    NoteDbHelper.COLUMN_ID + "=?", new String[]{String.valueOf(noteId)});
            if (id != 0) {
                ret = true;
            }
        } catch (Exception ignored) {
        }
        return ret;
    }

    /**
     * Returns null only when the database cannot be opened. If an exception occurs partway through
     * the cursor, the notes read so far are still returned.
     */
    public final synchronized ArrayList<Note> getAllNotes() {
        if (!ensureDatabase()) {
            return null;
        }
        ArrayList<Note> notes = new ArrayList<Note>();
        Cursor cursor = null;
        try {
            // This is the ORDER BY clause: newest modify_time first, with is_pin ascending only
            // breaking ties. For example, rows modified at 200 and 100 come back as 200 then 100,
            // whatever their pin values.
            String sql = "modify_time DESC , is_pin";
            cursor = database.query(NoteDbHelper.TABLE_NAME,
                    null, null, null, null, null, sql);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String content = "";
                    String snap = "";
                    // Each column is looked up by name, and a missing column leaves its default:
                    // empty string, 0, or -1 for the id.
                    int sqlPosition = -1;

                    // Obtain and Check database data
                    int logicId = -1;
                    sqlPosition = cursor.getColumnIndex(NoteDbHelper.COLUMN_ID);
                    if (-1 != sqlPosition) {
                        logicId = cursor.getInt(sqlPosition);
                    }

                    sqlPosition = cursor.getColumnIndex(NoteDbHelper.COLUMN_CONTENT);
                    if (-1 != sqlPosition) {
                        content = cursor.getString(sqlPosition);
                    }

                    int sortKey = 0;
                    sqlPosition = cursor.getColumnIndex(NoteDbHelper.COLUMN_TYPE);
                    if (-1 != sqlPosition) {
                        sortKey = cursor.getInt(sqlPosition);
                    }

                    int pin = 0;
                    sqlPosition = cursor.getColumnIndex(NoteDbHelper.COLUMN_IS_PIN);
                    if (-1 != sqlPosition) {
                        pin = cursor.getInt(sqlPosition);
                    }

                    sqlPosition = cursor.getColumnIndex(NoteDbHelper.COLUMN_SNAP);
                    if (-1 != sqlPosition) {
                        snap = cursor.getString(sqlPosition);
                    }

                    long createTime = 0;
                    sqlPosition = cursor.getColumnIndex(NoteDbHelper.COLUMN_CREATE_TIME);
                    if (-1 != sqlPosition) {
                        createTime = cursor.getLong(sqlPosition);
                    }

                    long modifyTime = 0;
                    sqlPosition = cursor.getColumnIndex(NoteDbHelper.COLUMN_MODIFY_TIME);
                    if (-1 != sqlPosition) {
                        modifyTime = cursor.getLong(sqlPosition);
                    }

                    // Skip rows without a content column or a valid id
                    int oldContentIndex = cursor.getColumnIndex(NoteDbHelper.COLUMN_CONTENT);
                    if (-1 == oldContentIndex || logicId < 0) {
                        continue;
                    }

                    Note note = new Note();
                    note.id = logicId;
                    // Turns the stored text back through the same xorChars call that insertNote
                    // and updateNote applied.
                    note.content = Note.xorChars(content);
                    note.title = snap;
                    note.createdTime = createTime;
                    note.modifiedTime = modifyTime;
                    note.sortKey = sortKey;
                    // Only a stored 1 counts as pinned; 0 or any other value gives false.
                    note.pinned = pin == 1;
                    notes.add(note);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ignored) {
                }
            }
        }
        return notes;
    }

    /**
     * Counts rows by running the same full-table query and reading the cursor's count. Returns 0
     * when the database cannot be opened, when the cursor is null, or when the query throws.
     */
    public final synchronized int getNoteCount() {
        if (!ensureDatabase()) {
            return 0;
        }
        Cursor cursor = null;
        try {
            String sql = "modify_time DESC , is_pin";
            cursor = database.query(NoteDbHelper.TABLE_NAME,
                    null, null, null, null, null, sql);
            if (cursor == null) {
                return 0;
            } else {
                return cursor.getCount();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ignored) {
                }
            }
        }
        return 0;
    }

    /**
     * Catches Throwable so that a failure to open the database becomes a false result. The field
     * stays null in that case, so the next call tries to open it again. Callers are all
     * synchronized, so only one thread runs this at a time.
     */
    private boolean ensureDatabase() {
        if (database == null) {
            try {
                database = helper.getWritableDatabase();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return database != null;
    }
}

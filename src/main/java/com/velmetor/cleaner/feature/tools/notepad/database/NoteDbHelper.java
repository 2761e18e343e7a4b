/*
 * Defines the tb_notes schema and the column names NoteDao reads and writes, and creates that
 * table when the UiDatabase base calls onCreate.
 */
package com.velmetor.cleaner.feature.tools.notepad.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.velmetor.cleaner.database.UiDatabase;

public final class NoteDbHelper extends UiDatabase {
    public final static String TABLE_NAME = "tb_notes";
    /**
     * The column names are protected, which makes them visible to NoteDao in the same package.
     */
    protected final static String COLUMN_ID = "id";
    protected final static String COLUMN_TYPE = "type";
    protected final static String COLUMN_CONTENT = "content";
    protected final static String COLUMN_SNAP = "snap";
    protected final static String COLUMN_CREATE_TIME = "create_time";
    protected final static String COLUMN_MODIFY_TIME = "modify_time";
    protected final static String COLUMN_IS_PIN = "is_pin";

    public NoteDbHelper(Context context) {
        super(context);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        super.onCreate(db);
        createTable(db);
    }

    private static void createTable(SQLiteDatabase db) {
        StringBuilder builder = new StringBuilder();
        // IF NOT EXISTS makes the statement harmless when the table is already present.
        builder.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME);
        builder.append("(");
        // AUTOINCREMENT stops SQLite from reusing the id of a deleted note for a new one.
        builder.append(COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,");
        builder.append(COLUMN_CONTENT + " TEXT,");
        builder.append(COLUMN_SNAP + " TEXT,");
        builder.append(COLUMN_TYPE + " INTEGER,");
        builder.append(COLUMN_IS_PIN + " INTEGER,");
        // SQLite gives the LONG type NUMERIC affinity, so millisecond times are still stored as
        // integers. Rows inserted without a time read back as 0.
        builder.append(COLUMN_CREATE_TIME + " LONG DEFAULT (0),");
        builder.append(COLUMN_MODIFY_TIME + " LONG DEFAULT (0)");
        builder.append(")");
        String sql = builder.toString();
        db.execSQL(sql);
    }
}

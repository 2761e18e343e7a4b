/*
 * Routes typed preference reads and writes from ContentResolver calls to the
 * MultiProcessPreferences singleton. insert serves as a read: it picks the getter by the type
 * code, calls it with the key and default, and returns the result as text after CONTENT_URI and a
 * slash. update picks the matching setter the same way. query, getType and delete do nothing, and
 * onCreate needs no setup.
 */
package com.base.preference;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PreferenceProvider extends ContentProvider {

    public static final Uri CONTENT_URI = Uri.parse("content://com.velmetor.cleaner.provider.multipro.config");
    /**
     * This counts the characters to strip from an answer to reach the value: the 55-character URI
     * string plus the slash that insert appends, which gives 56. For example, substring(56) of an
     * answer ending in "/42" is "42".
     */
    public static final int URI_PREFIX_LENGTH = CONTENT_URI.toString().length() + 1;

    /**
     * These codes must match what PreferenceHelper writes into COLUMN_TYPE, and any other code
     * matches no case in either switch.
     */
    public static final int TYPE_BOOLEAN = 1;//类型boolean
    public static final int TYPE_STRING = 2;//类型String
    public static final int TYPE_INT = 3;//类型int
    public static final int TYPE_LONG = 4;//类型long

    @Override
    @Nullable
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        // Reads are answered by insert, so query returns no cursor.
        return null;
    }

    @Override
    @Nullable
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Override
    @Nullable
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        // If the type column is missing, getAsInteger returns null, and unboxing it into int
        // throws NullPointerException.
        int type = values.getAsInteger(PreferenceHelper.COLUMN_TYPE);
        // Starting empty means an unknown type code returns CONTENT_URI plus a bare slash, which
        // PreferenceHelper.getLong maps to its default.
        String obj = "";
        switch (type) {
            case TYPE_BOOLEAN:
                // String concatenation turns the stored value into text, such as "true" or
                // "false", for the helper to parse back.
                obj += MultiProcessPreferences.getInstance().getBoolean2(values.getAsString(PreferenceHelper.COLUMN_KEY),
                        values.getAsBoolean(PreferenceHelper.COLUMN_VALUE));
                break;
            case TYPE_STRING:
                obj += MultiProcessPreferences.getInstance().getString3(values.getAsString(PreferenceHelper.COLUMN_KEY),
                        values.getAsString(PreferenceHelper.COLUMN_VALUE));

                break;
            case TYPE_INT:
                obj += MultiProcessPreferences.getInstance().getInt2(values.getAsString(PreferenceHelper.COLUMN_KEY),
                        values.getAsInteger(PreferenceHelper.COLUMN_VALUE));

                break;
            case TYPE_LONG:
                obj += MultiProcessPreferences.getInstance().getLong2(values.getAsString(PreferenceHelper.COLUMN_KEY),
                        values.getAsLong(PreferenceHelper.COLUMN_VALUE));

                break;
        }
        // For example, an int value of 42 comes back as CONTENT_URI followed by "/42".
        return Uri.parse(CONTENT_URI.toString() + "/" + obj);
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        // Nothing is deleted, so zero rows are reported.
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        int type = values.getAsInteger(PreferenceHelper.COLUMN_TYPE);
        switch (type) {
            case TYPE_BOOLEAN:
                MultiProcessPreferences.getInstance().putBoolean(values.getAsString(PreferenceHelper.COLUMN_KEY),
                        values.getAsBoolean(PreferenceHelper.COLUMN_VALUE));
                break;
            case TYPE_STRING:
                MultiProcessPreferences.getInstance().putString(values.getAsString(PreferenceHelper.COLUMN_KEY),
                        values.getAsString(PreferenceHelper.COLUMN_VALUE));
                break;
            case TYPE_INT:
                MultiProcessPreferences.getInstance().putInt(values.getAsString(PreferenceHelper.COLUMN_KEY),
                        values.getAsInteger(PreferenceHelper.COLUMN_VALUE));
                break;
            case TYPE_LONG:
                MultiProcessPreferences.getInstance().putLong(values.getAsString(PreferenceHelper.COLUMN_KEY),
                        values.getAsLong(PreferenceHelper.COLUMN_VALUE));
                break;
        }
        // One changed row is reported for every type code, including codes the switch ignores.
        return 1;
    }

    @Override
    public boolean onCreate() {
        // There is no setup, because the store singleton is fetched on each call.
        return true;
    }
}

package com.base.preference;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.robolectric.Robolectric;

/**
 * For main-process tests: plays the :protect side of PreferenceProvider with an empty store, so each
 * read gets the caller's default and writes are dropped.
 */
public final class ProtectSideProvider extends ContentProvider {

    public static void register() {
        Robolectric.setupContentProvider(ProtectSideProvider.class, PreferenceProvider.CONTENT_URI.getAuthority());
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return Uri.parse(PreferenceProvider.CONTENT_URI + "/" + values.getAsString(PreferenceHelper.COLUMN_VALUE));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 1;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }
}

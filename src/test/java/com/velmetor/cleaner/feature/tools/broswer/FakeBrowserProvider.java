package com.velmetor.cleaner.feature.tools.broswer;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Test-only stand-in for the old content://browser provider, which devices dropped in API 23. It
 * answers a query with the rows the test put under the URI's last segment ("history" reads the
 * "bookmarks" rows, one table as on those devices), ignoring projection and selection, and a
 * delete removes them all and remembers the URI.
 */
public class FakeBrowserProvider extends ContentProvider {
    public static final String[] COLUMNS = {"search", "url", "title", "date"};
    public final Map<String, List<Object[]>> rows = new HashMap<>();
    public Uri deletedUri;

    public void add(String table, String search, String url, String title, long date) {
        if (!rows.containsKey(table)) {
            rows.put(table, new ArrayList<Object[]>());
        }
        rows.get(table).add(new Object[]{search, url, title, date});
    }

    private static String table(Uri uri) {
        String segment = uri.getLastPathSegment();
        return "history".equals(segment) ? "bookmarks" : segment;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        if (rows.containsKey(table(uri))) {
            for (Object[] row : rows.get(table(uri))) {
                cursor.addRow(row);
            }
        }
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        deletedUri = uri;
        List<Object[]> removed = rows.remove(table(uri));
        return removed == null ? 0 : removed.size();
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}

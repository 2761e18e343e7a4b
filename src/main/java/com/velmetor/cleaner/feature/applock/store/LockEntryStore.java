package com.velmetor.cleaner.feature.applock.store;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.velmetor.cleaner.database.LocalServiceDatabase;
import com.velmetor.cleaner.monitor.NuoApplication;

/**
 * Remembers the launcher component ("pkg/.Cls") of each app whose icon was hidden, in table
 * tb_app_component, so the icon can be restored once the launcher no longer lists it.
 */
public final class LockEntryStore {

    private static final String TABLE_NAME = "tb_app_component";
    private static final String PKG = "pkg";
    private static final String COMPONENT = "component";
    private static final String TIME = "time";

    private static volatile LockEntryStore instance;
    private LocalServiceDatabase helper;
    private SQLiteDatabase database = null;

    private LockEntryStore() {
        helper = new LocalServiceDatabase(NuoApplication.getAppContext());
    }

    public static LockEntryStore getInstance() {
        if (instance == null) {
            synchronized (LockEntryStore.class) {
                if (instance == null) {
                    instance = new LockEntryStore();
                }
            }
        }
        return instance;
    }

    /**
     * Stores the component for the package, replacing an older one, and returns whether the
     * package now has an entry.
     */
    public final synchronized boolean hasEntry(String packageName, String component) {
        if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(component) || !ensureDatabase()) {
            return false;
        }
        try {
            database.delete(TABLE_NAME, PKG + "=?", new String[] { packageName });
            ContentValues values = new ContentValues();
            values.put(PKG, packageName);
            values.put(COMPONENT, component);
            values.put(TIME, System.currentTimeMillis());
            return database.insert(TABLE_NAME, null, values) != -1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The stored component of the package, or null when none was stored.
     */
    public final synchronized String getToken(String packageName) {
        if (TextUtils.isEmpty(packageName) || !ensureDatabase()) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = database.query(TABLE_NAME, new String[] { COMPONENT }, PKG + "=?",
                    new String[] { packageName }, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private boolean ensureDatabase() {
        if (database == null) {
            try {
                database = helper.getWritableDatabase();
            } catch (final Throwable e) {
                e.printStackTrace();
            }
        }
        return database != null;
    }
}

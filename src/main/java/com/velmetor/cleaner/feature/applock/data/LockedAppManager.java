package com.velmetor.cleaner.feature.applock.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.velmetor.cleaner.database.LocalServiceDatabase;
import com.velmetor.cleaner.feature.applock.model.LockRecord;
import com.velmetor.cleaner.monitor.NuoApplication;

import java.util.ArrayList;

/**
 * The locked apps: table tb_app_locked and an in-memory list of their package names, kept in
 * step. Lookups read only the list. Lives in the :protect process, where LocalServiceDatabase
 * opens.
 */
public final class LockedAppManager {

    private static final String TABLE_NAME = "tb_app_locked";
    private static final String PKG = "pkg";
    private static final String TYPE = "type";
    private static final String DESC = "desc";
    private static final String TIME = "time";

    private static volatile LockedAppManager instance;
    private LocalServiceDatabase helper;
    private SQLiteDatabase database = null;
    private ArrayList<String> lockedPackages = new ArrayList<String>();

    /**
     * Existing locks are loaded here, so the list matches the table before the first lookup.
     */
    private LockedAppManager() {
        helper = new LocalServiceDatabase(NuoApplication.getAppContext());
        ensureDatabase();
    }

    public static LockedAppManager getInstance() {
        if (instance == null) {
            synchronized (LockedAppManager.class) {
                if (instance == null) {
                    instance = new LockedAppManager();
                }
            }
        }
        return instance;
    }

    /**
     * An older row of the same package is replaced, so each package has at most one row and one
     * list entry. Returns false for an empty package name or when the row can't be written.
     */
    public final synchronized boolean addRecord(LockRecord record) {
        boolean success = false;
        if (!TextUtils.isEmpty(record.packageName) && ensureDatabase()) {
            removeLockedApp(record.packageName);
            try {
                final ContentValues values = new ContentValues();
                values.put(PKG, record.packageName);
                values.put(TYPE, record.type);
                values.put(DESC, record.description);
                values.put(TIME, record.time);
                if (database.insert(TABLE_NAME, null, values) != -1) {
                    success = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (success) {
                synchronized (lockedPackages) {
                    lockedPackages.add(record.packageName);
                }
            }
        }
        return success;
    }

    /**
     * Returns true when a row was removed; an unknown package leaves everything as it was.
     */
    public final synchronized boolean removeLockedApp(String packageName) {
        boolean success = false;
        if (!TextUtils.isEmpty(packageName) && ensureDatabase()) {
            try {
                if (database.delete(TABLE_NAME, PKG + "=?", new String[] { packageName }) != 0) {
                    success = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (success) {
                synchronized (lockedPackages) {
                    lockedPackages.remove(packageName);
                }
            }
        }
        return success;
    }

    /**
     * Synchronizes only on the list, so the foreground check never waits for a database write.
     */
    public final boolean isLocked(String packageName) {
        boolean locked = false;
        if (!TextUtils.isEmpty(packageName)) {
            synchronized (lockedPackages) {
                locked = lockedPackages.contains(packageName);
            }
        }
        return locked;
    }

    public final int getLockedCount() {
        synchronized (lockedPackages) {
            return lockedPackages.size();
        }
    }

    private void loadLocks() {
        if (!ensureDatabase()) {
            return;
        }
        Cursor cursor = null;
        try {
            cursor = database.query(TABLE_NAME, new String[] { PKG }, null, null, null, null, null);
            synchronized (lockedPackages) {
                while (cursor != null && cursor.moveToNext()) {
                    String pkg = cursor.getString(0);
                    if (!TextUtils.isEmpty(pkg)) {
                        lockedPackages.add(pkg);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * The database is opened once and cached; a failure is retried on the next call.
     */
    private boolean ensureDatabase() {
        if (database == null) {
            try {
                database = helper.getWritableDatabase();
                if (database != null) {
                    loadLocks();
                }
            } catch (final Throwable e) {
                e.printStackTrace();
            }
        }
        return database != null;
    }
}

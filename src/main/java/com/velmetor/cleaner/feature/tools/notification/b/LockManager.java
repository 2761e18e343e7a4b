/*
 * Keeps the set of locked packages in a SQLite table and mirrors the package names in an in-memory
 * list. One shared instance opens the database lazily through ensureDatabase, and the first
 * successful open loads every stored row into the list. addLock and removeLock change the table
 * first and update the list only when the write succeeds. isLocked answers from the list alone,
 * without a query. When the database cannot be opened, the write methods return false and
 * getAllLocks returns null.
 */
package com.velmetor.cleaner.feature.tools.notification.b;

import static com.velmetor.cleaner.feature.tools.notification.b.LockTable.DESC;
import static com.velmetor.cleaner.feature.tools.notification.b.LockTable.PKG;
import static com.velmetor.cleaner.feature.tools.notification.b.LockTable.TABLE_NAME;
import static com.velmetor.cleaner.feature.tools.notification.b.LockTable.TIME;
import static com.velmetor.cleaner.feature.tools.notification.b.LockTable.TYPE;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.velmetor.cleaner.database.LocalServiceDatabase;
import com.velmetor.cleaner.feature.tools.notification.a.LockEntry;
import com.velmetor.cleaner.monitor.NuoApplication;

import java.util.ArrayList;

public class LockManager {

	/**
	 * volatile so a thread that sees a non-null instance outside the lock also sees its
	 * constructed fields; the second null check inside the lock stops two racing threads from both
	 * constructing one.
	 */
	private static volatile LockManager instance;
	private LocalServiceDatabase helper;
	private SQLiteDatabase database = null;
	/**
	 * Cached package names, guarded by their own monitor so isLocked can read them without taking
	 * the manager's lock.
	 */
	private ArrayList<String> lockedPackages = new ArrayList<String>();

	private LockManager() {
		helper = new LocalServiceDatabase(NuoApplication.getAppContext());
		// Opening here loads stored locks when the instance is first requested; if the open fails,
		// each later method call tries again.
		ensureDatabase();
	}

	/**
	 * get instance of {@link LockManager}
	 */
	public static LockManager getInstance() {
		if (instance == null) {
			synchronized (LockManager.class) {
				if (instance == null) {
					instance = new LockManager();
				}
			}
		}
		return instance;
	}

	public final synchronized boolean addLock(LockEntry lockedEntry) {
		boolean success = false;

		// An empty package name, or a database that cannot be opened, makes the call return false
		// with nothing written.
		if (!TextUtils.isEmpty(lockedEntry.packageName) && ensureDatabase()) {
			// remove old lock (if exist)
			removeLock(lockedEntry.packageName);

			// The package's old row was deleted just before, so a re-lock replaces that row. The
			// stored time is the moment of insertion; lockedEntry.time is not written.
			try {
				final ContentValues values = new ContentValues();
				values.put(PKG, lockedEntry.packageName);
				values.put(TYPE, lockedEntry.type);
				values.put(DESC, lockedEntry.description);
				values.put(TIME, System.currentTimeMillis());
				// insert returns -1 on failure and exceptions are swallowed, so in both cases the
				// result stays false and the list is not changed.
				if (database.insert(TABLE_NAME, null, values) != -1) {
					success = true;
				}
			} catch (Exception e) {

			}

			// The list is changed only after the row is stored, so it stays in step with the
			// table.
			if (success) {
				synchronized (lockedPackages) {
					lockedPackages.add(lockedEntry.packageName);
				}
			}
		}
		return success;
	}

	public final synchronized boolean removeLock(final String packageName) {
		boolean success = false;

		if (!TextUtils.isEmpty(packageName) && ensureDatabase()) {
			getAllLocks().size();
			try {
				// delete returns the number of rows removed; zero means the package had no lock,
				// and the method returns false.
				if (database.delete(TABLE_NAME, "pkg=?",
						new String[] { packageName }) != 0) {
					success = true;
				}
			} catch (Exception e) {
			}
			if (success) {
				synchronized (lockedPackages) {
					lockedPackages.remove(packageName);
				}
			}
		}

		return success;
	}

	public final synchronized ArrayList<LockEntry> getAllLocks() {
		if (!ensureDatabase()) {
			// null, not an empty list, means the database could not be opened or the query failed;
			// an empty table gives an empty list.
			return null;
		}

		final ArrayList<LockEntry> lockedEntrys = new ArrayList<LockEntry>();
		Cursor cursor = null;
		try {
			cursor = database.query(TABLE_NAME, null, null, null, null, null,
					null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					String pkg = "";
					int type = 0;
					String desc = "";
					// These defaults stand when a column is absent: empty strings and zeros.
					long time = 0L;

					int index = -1;
					final int pkgIndex = cursor.getColumnIndex(PKG);
					if (-1 != pkgIndex) {
						pkg = cursor.getString(pkgIndex);
					}

					if (-1 != (index = cursor.getColumnIndex(TYPE))) {
						type = cursor.getInt(index);
					}

					if (-1 != (index = cursor.getColumnIndex(DESC))) {
						desc = cursor.getString(index);
					}

					if (-1 != (index = cursor.getColumnIndex(TIME))) {
						time = cursor.getLong(index);
					}

					// only rows that have a package column are kept
					if (-1 != pkgIndex) {
						final LockEntry element = new LockEntry(pkg, desc, type, time);
						lockedEntrys.add(element);
					}
				}
			}
		} catch (Exception e) {
			return null;
		} finally {
			// The cursor is closed on every path, including the null return from the catch.
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception expt) {
				}
			}
		}
		return lockedEntrys;
	}

	/**
	 * judge, whether the package is already locked
	 */
	public final boolean isLocked(String packageName) {
		boolean locked = false;
		if (!TextUtils.isEmpty(packageName)) {
			synchronized (lockedPackages) {
				// Only the cached list is checked; a null or empty name is never locked.
				locked = lockedPackages.contains(packageName);
			}
		}
		return locked;
	}

	/**
	 * return the count of locked applications
	 */
	private int getLockCount() {
		int count = 0;
		synchronized (lockedPackages) {
			count = lockedPackages.size();
		}
		return count;
	}
	
	/**
	 * load all data from database
	 */
	private void loadLocks() {
		// Runs once the database opens. A null result from getAllLocks leaves the list empty.
		synchronized (lockedPackages) {
			final ArrayList<LockEntry> locks = getAllLocks();
			if (locks != null && locks.size() > 0) {
				for (LockEntry entry : locks) {
					if (entry != null && !TextUtils.isEmpty(entry.packageName)) {
						lockedPackages.add(entry.packageName);
					}
				}
			}
		}
	}

	/**
	 * ensure database is created   
	 */
	private boolean ensureDatabase() {
		if (database == null) {
			try {
				// database is assigned before loadLocks runs, so the ensureDatabase call inside
				// getAllLocks finds it non-null and does not recurse.
				database = helper.getWritableDatabase();
				if (database != null) {
					loadLocks();
				}
			} catch (final Throwable e) {
				// Any failure, Errors included, leaves database null; the method returns false and
				// the next call tries to open again.
				e.printStackTrace();
			}
		}
		return database != null;
	}
}

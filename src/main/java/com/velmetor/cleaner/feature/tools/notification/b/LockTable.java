/*
 * Names the columns of the locked-notification table and builds its schema: an autoincrement id
 * plus pkg, type, desc and time.
 */
package com.velmetor.cleaner.feature.tools.notification.b;

import android.database.sqlite.SQLiteDatabase;

import com.quaroza.baselib.host.HostProxyManager;

public final class LockTable {
	public static final String TABLE_NAME = "tb_notification_locked";

	protected static final String ID = "id";
	protected static final String PKG = "pkg";
	protected static final String TYPE = "type";
	protected static final String DESC = "desc";
	protected static final String TIME = "time";

	private static void createTable(SQLiteDatabase db) {

		HostProxyManager.checkHostProxy();
		final StringBuilder builder = new StringBuilder();
		// IF NOT EXISTS makes repeated calls harmless. SQLite gives the declared LONG type numeric
		// affinity, so millisecond times stay integers, and rows inserted without a time get 0.
		builder.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME)
				.append("(").append(ID + " INTEGER PRIMARY KEY AUTOINCREMENT,")
				.append(PKG + " TEXT,").append(TYPE + " INTEGER,")
				.append(DESC + " TEXT,")
				.append(TIME + " LONG DEFAULT (0)").append(")");
		db.execSQL(builder.toString());
	}
}

/*
 * Plain holder for one row of the lock table (package, description, type, time), built by
 * LockManager.getAllLocks and passed to addLock.
 */
package com.velmetor.cleaner.feature.tools.notification.a;

/**
 * locked notifications
 */
public final class LockEntry {

	public String packageName;  
	public String description;
	public int type;
	public long time;
	
	public LockEntry(String packageName, String descriptor, int type, long time) {
		this.packageName = packageName;
		this.description = descriptor;
		this.type = type;
		this.time = time;
	}
}

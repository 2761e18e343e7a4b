package com.velmetor.cleaner.feature.applock.model;

/**
 * One locked app, a row of tb_app_locked: the package, its label, 1 for a system app and 0 for a
 * user app, and the lock time in epoch milliseconds.
 */
public final class LockRecord {

    public String packageName;
    public String description;
    public int type;
    public long time;

    public LockRecord(String packageName, String description, int type, long time) {
        this.packageName = packageName;
        this.description = description;
        this.type = type;
        this.time = time;
    }
}

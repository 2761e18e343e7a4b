/*
 * Describes one running process; instances sort by name, and entries with equal names order from
 * most memory to least.
 */
package com.velmetor.cleaner.feature.memory;

import android.graphics.drawable.Drawable;

public final class RunningProcessInfo implements Comparable {
    public RunningProcessInfo() {

    }

public RunningProcessInfo( String name, int pid, int uid) {
        this.name = name;
        this.pid = pid;
        this.uid = uid;
    }
    public boolean selected = true;
    public boolean locked;
    public String name;
    public String title;
    public String description;
    public String summary;
    public String details;
    public long memory;
    public int pid;
    public int uid;
    public Drawable icon;

    /**
     * Same ordering as AppMemoryInfo: equal names with memory 500 and 200 give -1 for the 500
     * entry, so it comes first; otherwise String.compareTo on the names decides.
     */
    private int compareByMemory(RunningProcessInfo another) {
        if (name.compareTo(another.name) == 0) {
            if (this.memory < another.memory) {
                return 1;
            } else if (this.memory == another.memory) {
                return 0;
            } else {
                return -1;
            }
        } else {
            return name.compareTo(another.name);
        }
    }

    @Override
    public final int compareTo(Object o) {
        return compareByMemory((RunningProcessInfo)o);
    }
}

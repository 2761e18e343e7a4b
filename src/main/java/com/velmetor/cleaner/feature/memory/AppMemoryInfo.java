/*
 * Holds one app's entry from a memory scan; instances sort by package name, and entries with the
 * same package order from largest size to smallest.
 */
package com.velmetor.cleaner.feature.memory;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public final class AppMemoryInfo implements Comparable {

    public AppMemoryInfo() {}
    private AppMemoryInfo(String processName) {
        this.processName = processName;
    }

    public boolean selected = true;
    public String packageName;
    public String processName;
    public String label;
    public boolean system;
    public Drawable icon;
    public long size;
    public ArrayList<RunningProcessInfo> services;

    /**
     * Example: two entries of one package with sizes 300 and 100 give -1 for the 300 entry, so it
     * sorts first; a null packageName throws.
     */
    private int compareBySize(AppMemoryInfo appMemoryInfo) {
        if (packageName.compareTo(appMemoryInfo.packageName) == 0) {
            if (this.size < appMemoryInfo.size) {
                return 1;
            } else if (this.size == appMemoryInfo.size) {
                return 0;
            } else {
                return -1;
            }
        } else {
            return packageName.compareTo(appMemoryInfo.packageName) ;
        }
    }

    @Override
    public final int compareTo(Object o) {
        return compareBySize((AppMemoryInfo)o);
    }
}

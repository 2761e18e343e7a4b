/*
 * Base model for one junk entry. Public fields hold its path, size, display data, selection flag
 * and optional children. The protected type is set by subclass constructors.
 */
package com.velmetor.cleaner.feature.junk.model;

import android.graphics.drawable.Drawable;

import java.util.List;

public abstract class JunkItem implements Comparable<JunkItem> {
    public String path;
    public long size;
    public String name;
    public boolean selected;
    public Drawable icon;
    public String label;
    public String packageName;
    public String description;
    public List<JunkItem> children;
    protected JunkType type;
    /**
     * Each shown subclass keys by label, name, packageName, or label plus path.
     */
    public abstract String getKey();
    
    public final JunkType getType() {
        return this.type;
    }

    public enum JunkType {
        UNKNOWN,
        SYS_CACHE,
        APP_CACHE,
        APK_FILE,
        LOG_FILE,
        UNINSTALL_CACHE,
        ADS_CACHE,
        BIG_FILE,
        EMPTY_FILE;
        // 0 = "UNKNOWN"
        // 1 = "SYS_CACHE"
        // 2 = "APP_CACHE"
        // 3 = "APK_FILE"
        // 4 = "LOG_FILE"
        // 5 = "UNINSTALL_CACHE"
        // 6 = "ADS_CACHE"
        // 7 = "BIG_FILE"
        // 8 = "EMPTY_FILE"

    }

    {
        // Runs before any subclass constructor body, so subclasses overwrite UNKNOWN; one that
        // sets nothing keeps it.
        this.type = JunkType.UNKNOWN;
    }
}

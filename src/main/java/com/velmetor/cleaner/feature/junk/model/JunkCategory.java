/*
 * Groups junk items of one JunkType under a localized label and derives totals from them. The
 * constructor picks the label for the type. The size and count getters walk the items map on every
 * call, so they follow later edits to the map or to the items' selected flags. compareTo orders
 * categories by descending total size.
 */
package com.velmetor.cleaner.feature.junk.model;

import com.quaroza.baselib.ContextHolder;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.junk.model.JunkItem.JunkType;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Raw Comparable: compareTo casts its argument to JunkCategory, so anything else throws
 * ClassCastException.
 */
public final class JunkCategory implements Comparable {
    private String label;
    /**
     * Only the values are read here; keys play no part in any total.
     */
    public HashMap<String, JunkItem> items;
    private JunkType type;

    public JunkCategory(final JunkType type2) {
        this.items = new HashMap<String, JunkItem>();
        this.type = type2;
        // UNKNOWN, UNINSTALL_CACHE and ADS_CACHE have no case and get the default label.
        // ContextHolder must hold a context at construction.
        switch (this.type) {
            case APK_FILE: {
                this.label = ContextHolder.getContext().getString(R.string.feature_junk_type_useless_apk);
                break;
            }
            case BIG_FILE: {
                this.label = ContextHolder.getContext().getString(R.string.feature_junk_type_large_file);
                break;
            }
            case LOG_FILE: {
                this.label = ContextHolder.getContext().getString(R.string.feature_junk_type_log_file);
                break;
            }
            case EMPTY_FILE: {
                this.label = ContextHolder.getContext().getString(R.string.feature_junk_type_temp_file);
                break;
            }
            case SYS_CACHE: {
                this.label = ContextHolder.getContext().getString(R.string.feature_junk_type_sys_cache);
                break;
            }
            case APP_CACHE: {
                this.label = ContextHolder.getContext().getString(R.string.feature_junk_type_app_cache);
                break;
            }
            default: {
                this.label = ContextHolder.getContext().getString(R.string.feature_junk_type_unknown_file);
                break;
            }
        }
    }
    
    @Override
    public final int compareTo(final Object o) {
        long totalSize = this.getTotalSize();
        long totalSize2 = ((JunkCategory)o).getTotalSize();
        // Arguments are swapped for descending order: this at 100 and other at 300 gives
        // Long.compare(300, 100) = 1, so this sorts after.
        return Long.compare(totalSize2, totalSize);
    }

    public final String getLabel() {
        return this.label;
    }

    public final long getTotalSize() {
        long n = 0L;
        // Adds every item's size whether selected or not; an empty map yields 0.
        for (final JunkItem junkItem : this.items.values()) {
            n += junkItem.size;
        }
        return n;
    }
    
    public final long getSelectedSize() {
        long n = 0L;
        for (final JunkItem junkItem : this.items.values()) {
            // Only selected items count, so with nothing selected this returns 0 while
            // getTotalSize is unchanged.
            if (junkItem.selected) {
                n += junkItem.size;
            }
        }
        return n;
    }
    
    /**
     * Counts items, not sizes.
     */
    public final long getSelectedCount() {
        long n = 0L;
        for (final JunkItem junkItem : this.items.values()) {
            if (junkItem.selected) {
                ++n;
            }
        }
        return n;
    }
    
    private boolean isAllSelected() {
        final Iterator<JunkItem> iterator = this.items.values().iterator();
        while (iterator.hasNext()) {
            if (!iterator.next().selected) {
                return false;
            }
        }
        return true;
    }
    
    private void setAllSelected(final boolean selected) {
        final Iterator<JunkItem> iterator = this.items.values().iterator();
        while (iterator.hasNext()) {
            iterator.next().selected = selected;
        }
    }
    
    public final JunkType getType() {
        return this.type;
    }
    
    private int compareBySize(final JunkCategory junkCategory) {
        return (int)(-this.getTotalSize() + junkCategory.getTotalSize());
    }

}

/*
 * System-cache junk item typed SYS_CACHE and keyed by name; it extends JunkItem directly and
 * repeats the largest-first ordering itself.
 */
package com.velmetor.cleaner.feature.junk.model;

public final class SysCacheJunkItem extends JunkItem {
    @Override
    public final int compareTo(final JunkItem o) {
        JunkItem sizedJunkItem;

        sizedJunkItem = o;
        if (sizedJunkItem != null) {
            // Null compares as equal; otherwise size 5 against 20 gives Long.compare(20, 5) = 1,
            // so the smaller item sorts later.
            return Long.compare(sizedJunkItem.size, this.size);
        }
        return 0;
    }
    
    public SysCacheJunkItem() {
        this.type = JunkType.SYS_CACHE;
    }
    
    @Override
    public final String getKey() {
        return this.name;
    }
    
    private int compareBySize(final JunkItem junkItem) {
        if (junkItem != null) {
            return (int)(-this.size + junkItem.size);
        }
        return 0;
    }
}

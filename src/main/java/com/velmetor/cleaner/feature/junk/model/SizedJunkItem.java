/*
 * Base for junk items that order by size, largest first.
 */
package com.velmetor.cleaner.feature.junk.model;

public abstract class SizedJunkItem extends JunkItem {
    
    @Override
    public int compareTo(JunkItem o) {
        JunkItem sizedJunkItem;

        sizedJunkItem = o;
        if (sizedJunkItem != null) {
            // Swapped arguments give descending order: size 10 against 50 returns 1, so this sorts
            // after. Null compares as equal.
            return Long.compare(sizedJunkItem.size, this.size);
        }
        return 0;
    }

    private int compareBySize(final JunkItem junkItem) {
        if (junkItem != null) {
            return (int)(-this.size + junkItem.size);
        }
        return 0;
    }
}

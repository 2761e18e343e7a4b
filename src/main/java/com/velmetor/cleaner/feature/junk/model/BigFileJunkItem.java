/*
 * Big-file junk item typed BIG_FILE whose key is its label.
 */
package com.velmetor.cleaner.feature.junk.model;

public final class BigFileJunkItem extends SizedJunkItem {
    @Override
    public final String getKey() {
        return this.label;
    }
    
    public BigFileJunkItem() {
        this.type = JunkType.BIG_FILE;
    }
}

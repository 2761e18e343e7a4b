/*
 * Empty-file junk item typed EMPTY_FILE whose key is its name.
 */
package com.velmetor.cleaner.feature.junk.model;

public final class EmptyFileJunkItem extends SizedJunkItem {
    @Override
    public final String getKey() {
        return this.name;
    }

    public EmptyFileJunkItem() {
        this.type = JunkType.EMPTY_FILE;
    }
}

package com.velmetor.cleaner.feature.main.menu;

/**
 * Concrete menu entry; every field comes from ItemModel's builder.
 */
public final class MenuItem2 extends ItemModel {
    public MenuItem2(Builder builder) {
        super(builder);
    }
}

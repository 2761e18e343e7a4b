/*
 * Concrete menu row model whose values all come from ItemModel.Builder.
 */
package com.velmetor.cleaner.feature.main.menu;

public final class MenuEntry extends ItemModel {
    public MenuEntry(Builder builder) {
        super(builder);
    }
}

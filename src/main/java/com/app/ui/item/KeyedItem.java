package com.app.ui.item;

/**
 * An item with a key that stays the same while the item moves in the list.
 */
public interface KeyedItem extends Item {
    Object getKey();
}

// Stand-in for the tree-list library's row item (a TreeRecyclerView-style library; the first
// commit calls it by renamed names in JunkCleanActivity, com.a.a; it is not served here).
package com.tree.adapter.item;

import androidx.annotation.NonNull;

import com.tree.adapter.holder.ItemViewHolder;
import com.tree.adapter.manager.ItemManager;

/**
 * One row of the tree list. D is the data the row shows; the layout is inflated from
 * getLayoutId() and bound in onBindViewHolder.
 */
public abstract class Item<D> {
    public D data;
    private ItemManager itemManager;
    private ItemGroup parentItem;

    public Item() {
    }

    public D getData() {
        return data;
    }

    /**
     * ItemGroup overrides this to build its children from the same data.
     */
    public void setData(D data) {
        this.data = data;
    }

    public abstract int getLayoutId();

    public abstract void onBindViewHolder(@NonNull ItemViewHolder viewHolder);

    /**
     * Called when the row itself is tapped; a plain row does nothing.
     */
    public void onClick(ItemViewHolder viewHolder) {
    }

    /**
     * The manager of the adapter that shows this row. A child that was never shown asks its
     * group.
     */
    public ItemManager getItemManager() {
        if (itemManager == null && parentItem != null) {
            return parentItem.getItemManager();
        }
        return itemManager;
    }

    public void setItemManager(ItemManager itemManager) {
        this.itemManager = itemManager;
    }

    public void setParentItem(ItemGroup parentItem) {
        this.parentItem = parentItem;
    }
}

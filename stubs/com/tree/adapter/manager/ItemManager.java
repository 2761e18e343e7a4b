// Stand-in for the tree-list library's item manager (a TreeRecyclerView-style library; the first
// commit calls it by renamed names in JunkCleanActivity, com.a.a; it is not served here).
package com.tree.adapter.manager;

import com.tree.adapter.adapter.TreeRecyclerAdapter;
import com.tree.adapter.item.Item;

import java.util.List;

/**
 * The items' way back to their adapter: swap the whole list or redraw after a change.
 */
public final class ItemManager {
    private final TreeRecyclerAdapter adapter;

    public ItemManager(TreeRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    public void replaceAllItem(List<Item> items) {
        adapter.setItems(items);
    }

    /**
     * Lays the tree out again, e.g. after a group opened or a check changed.
     */
    public void notifyDataChanged() {
        adapter.refresh();
    }
}

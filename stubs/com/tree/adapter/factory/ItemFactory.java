// Stand-in for the tree-list library's item factory (a TreeRecyclerView-style library; the first
// commit calls it by renamed names in JunkCleanActivity, com.a.a; it is not served here).
package com.tree.adapter.factory;

import com.tree.adapter.item.Item;
import com.tree.adapter.item.ItemGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes one item of the given class per data object, in list order.
 */
public final class ItemFactory {

    private ItemFactory() {
    }

    /**
     * The class needs a public no-argument constructor. parent is null for top-level items.
     */
    public static List<Item> createItems(List list, Class<? extends Item> itemClass, ItemGroup parent) {
        List<Item> items = new ArrayList<>();
        for (Object data : list) {
            Item item;
            try {
                item = itemClass.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(itemClass.getName(), e);
            }
            item.setParentItem(parent);
            item.setData(data);
            items.add(item);
        }
        return items;
    }
}

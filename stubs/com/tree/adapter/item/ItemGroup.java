// Stand-in for the tree-list library's group item (a TreeRecyclerView-style library; the first
// commit calls it by renamed names in JunkCleanActivity, com.a.a; it is not served here).
package com.tree.adapter.item;

import com.tree.adapter.holder.ItemViewHolder;

import java.util.List;

/**
 * A row with children. The children are built once from the data by initChildList, and follow
 * the group in the list while it is expanded. A tap on the group expands or collapses it.
 */
public abstract class ItemGroup<D> extends Item<D> {
    private List<Item> childList;
    private boolean expanded;

    @Override
    public void setData(D data) {
        super.setData(data);
        childList = initChildList(data);
    }

    protected abstract List<Item> initChildList(D data);

    public List<Item> getChildList() {
        return childList;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        if (expanded) {
            onExpand();
        } else {
            onCollapse();
        }
    }

    protected void onExpand() {
    }

    protected void onCollapse() {
    }

    /**
     * By default only a group with children can be opened.
     */
    public boolean isExpandable() {
        return childList != null && !childList.isEmpty();
    }

    @Override
    public void onClick(ItemViewHolder viewHolder) {
        if (isExpandable()) {
            setExpanded(!expanded);
            getItemManager().notifyDataChanged();
        }
    }
}

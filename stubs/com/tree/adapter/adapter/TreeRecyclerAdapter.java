// Stand-in for the tree-list library's adapter (a TreeRecyclerView-style library; the first commit
// calls it by renamed names in JunkCleanActivity, com.a.a; it is not served here).
package com.tree.adapter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tree.adapter.holder.ItemViewHolder;
import com.tree.adapter.item.Item;
import com.tree.adapter.item.ItemGroup;
import com.tree.adapter.manager.ItemManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a tree of items as a flat list: each top-level item, then the children of expanded groups.
 * Each item's layout id is its view type.
 */
public class TreeRecyclerAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    private final TreeRecyclerType type;
    private final ItemManager itemManager = new ItemManager(this);
    private final List<Item> rootItems = new ArrayList<>();
    private final List<Item> shownItems = new ArrayList<>();

    public TreeRecyclerAdapter(TreeRecyclerType type) {
        this.type = type;
    }

    public ItemManager getItemManager() {
        return itemManager;
    }

    public void setItems(List<Item> items) {
        rootItems.clear();
        rootItems.addAll(items);
        refresh();
    }

    public void refresh() {
        shownItems.clear();
        for (Item item : rootItems) {
            addShown(item);
        }
        notifyDataSetChanged();
    }

    private void addShown(Item item) {
        item.setItemManager(itemManager);
        shownItems.add(item);
        if (type == TreeRecyclerType.SHOW_EXPAND && item instanceof ItemGroup
                && ((ItemGroup) item).isExpanded() && ((ItemGroup) item).getChildList() != null) {
            for (Object child : ((ItemGroup) item).getChildList()) {
                addShown((Item) child);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return shownItems.get(position).getLayoutId();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        final ItemViewHolder holder = new ItemViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    shownItems.get(position).onClick(holder);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        shownItems.get(position).onBindViewHolder(holder);
    }

    @Override
    public int getItemCount() {
        return shownItems.size();
    }
}

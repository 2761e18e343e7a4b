package com.app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list of items. The list is changed in place (see
 * {@link com.app.listupdate.BaseListUpdater}); changing it does not notify by itself.
 */
public abstract class ItemAdapter<T> extends RecyclerView.Adapter<ItemViewHolder> {

    private List<T> items = new ArrayList<>();

    public List<T> getItems() {
        return items;
    }

    /**
     * Keeps the given list itself, so later changes go into that list.
     */
    public void setItems(List<T> items) {
        this.items = items;
    }

    public void clearItems() {
        items.clear();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = onCreateItemView(parent, viewType);
        ItemViewHolder holder = new ItemViewHolder(itemView);
        onViewHolderCreated(holder, itemView);
        return holder;
    }

    /**
     * Creates the row view for the view type, without attaching it to the parent.
     */
    protected abstract View onCreateItemView(ViewGroup parent, int viewType);

    /**
     * Called once for each new holder, before it is first bound.
     */
    public void onViewHolderCreated(@NonNull ItemViewHolder holder, View itemView) {
    }
}

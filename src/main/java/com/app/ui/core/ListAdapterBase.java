package com.app.ui.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.listupdate.BaseListUpdater;
import com.app.listupdate.NotifyingListUpdater;
import com.app.selection.SelectableAdapter;
import com.app.ui.adapter.ItemViewHolder;
import com.app.ui.item.Item;

/**
 * Selectable list of items, each shown as one line of text. Selected rows are drawn activated.
 * Change the items through {@link #getListUpdater()} so that the rows follow.
 */
public class ListAdapterBase extends SelectableAdapter<Item> {

    private BaseListUpdater<Item> listUpdater;

    public ListAdapterBase() {
    }

    public ListAdapterBase(AdapterConfig config) {
    }

    /**
     * Always the same updater for this adapter.
     */
    public BaseListUpdater<Item> getListUpdater() {
        if (listUpdater == null) {
            listUpdater = new NotifyingListUpdater<>(this);
        }
        return listUpdater;
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_activated_1, parent, false);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(String.valueOf(getItems().get(position)));
        holder.itemView.setActivated(isSelected(position));
    }
}

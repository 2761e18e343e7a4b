/*
 * Base type for every menu row holder. Each subclass must implement bind, which fills the row from
 * an ItemModel, and release.
 */
package com.velmetor.cleaner.feature.main.menu.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velmetor.cleaner.feature.main.menu.ItemModel;

public abstract class MenuItemHolder extends RecyclerView.ViewHolder {

    public MenuItemHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(ItemModel model);

    public abstract void release();
}

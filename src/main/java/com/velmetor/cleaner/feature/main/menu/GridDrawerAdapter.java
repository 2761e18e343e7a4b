/*
 * Drives the drawer's RecyclerView from a list of MenuEntry rows. createHolder maps each view type
 * to a divider, header or item holder, and clicks are forwarded with the clicked view's tag to the
 * MenuAdapterCallback. setItems can swap the list, but the caller has to notify the adapter
 * afterwards.
 */
package com.velmetor.cleaner.feature.main.menu;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velmetor.cleaner.feature.main.menu.holder.DividerHolder;
import com.velmetor.cleaner.feature.main.menu.holder.HeaderHolder;
import com.velmetor.cleaner.feature.main.menu.holder.HorizontalItemHolder;
import com.velmetor.cleaner.feature.main.menu.holder.MenuItemHolder;

import java.util.List;

/**
 * Menu adapter over a list of MenuEntry. Each row's view type is its model's viewType, and every
 * holder gets this adapter as its click listener.
 */
public final class GridDrawerAdapter extends BaseMenuAdapter implements View.OnClickListener {

    private static String TAG = GridDrawerAdapter.class.getSimpleName();

    private List<MenuEntry> items;
    private MenuAdapterCallback clickListener;
    /**
     * View type of the most recently bound row whose model carries a non-empty tag; binding a row
     * without a tag leaves it unchanged.
     */
    private int lastViewType;

    public GridDrawerAdapter(List<MenuEntry> items, MenuAdapterCallback clickListener) {
        this.items = items;
        this.clickListener = clickListener;
    }

    @Override
    public final void reset() {
    }

    private void bindHolder(final MenuItemHolder holder, final int position) {
        MenuEntry model = items.get(position);
        holder.bind(model);
        if (!TextUtils.isEmpty(model.tag)) this.lastViewType = holder.getItemViewType();
    }

    @Override
    public final long getItemId(int position) {
        // The id is the row's viewType, for example 301 for junk clean and 1 for every divider
        // row.
        return items.get(position).viewType;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return items.get(position).viewType;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((MenuItemHolder) holder, position);
    }

    @Override
    public final void onClick(View v) {
        // The callback receives the clicked view's tag, and when no callback was given the click
        // is dropped.
        if (this.clickListener != null) this.clickListener.onItemClick(v.getTag());
    }

    @Override
    public final void setItems(List<MenuEntry> items) {
        // Only replaces the list reference and does not notify; MenuPresenter.refreshItems calls
        // notifyDataSetChanged after calling this.
        this.items = items;
    }

    /**
     * For example, 1 gives a DividerHolder, 300 a HeaderHolder, and 101 or any other unlisted
     * value falls through to a HorizontalItemHolder.
     */
    private MenuItemHolder createHolder(ViewGroup parent, int viewType) {
        MenuViewFactory viewFactory = MenuViewFactory.Create.INSTANCE;
        // Types 1 and 2 are dividers, 100/200/300 are section headers
        if (viewType != 1 && viewType != 2) {
            if (viewType != 100 && viewType != 200 && viewType != 300) {
                return new HorizontalItemHolder(parent, this);
            }
            return new HeaderHolder(parent, this);
        }
        return new DividerHolder(parent, this);
    }
}

package com.velmetor.cleaner.feature.main.menu;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Base of the menu adapters: a list of MenuEntry rows that reports clicks through
 * MenuAdapterCallback.
 */
public abstract class BaseMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives the tag of the clicked row, which the holders set to the row's view type.
     */
    public interface MenuAdapterCallback {
        void onItemClick(Object tag);
    }

    public abstract void reset();

    public abstract void setItems(List<MenuEntry> items);

    /**
     * Every row spans the full grid width, so there is nothing to check yet.
     */
    static void checkSpanSize() {
    }
}

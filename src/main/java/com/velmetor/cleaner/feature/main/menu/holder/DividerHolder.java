/*
 * Renders a divider row in the menu list. The constructor inflates the divider layout, caches both
 * divider views and sets the click listener, and bind then shows one of the two dividers for each
 * item.
 */
package com.velmetor.cleaner.feature.main.menu.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.main.menu.ItemModel;

public final class DividerHolder extends MenuItemHolder {
    public View thinDivider;
    public View boldDivider;

    private static View inflateView(ViewGroup rootView) {
        return LayoutInflater.from(rootView.getContext())
                .inflate(R.layout.menu_layout_item_divider, rootView, false);
    }

    public DividerHolder(ViewGroup rootView, View.OnClickListener clickListener) {
        super(inflateView(rootView));
        this.bindViews(clickListener);
    }

    /**
     * The view lookups run once per holder, and bind reuses the cached views every time the row is
     * recycled.
     */
    private void bindViews(View.OnClickListener clickListener) {
        this.itemView.setOnClickListener(clickListener);
        this.boldDivider = this.itemView.findViewById(R.id.bold_divider);
        this.thinDivider = this.itemView.findViewById(R.id.thin_divider);
    }

    @Override
    public final void bind(ItemModel model) {
        // The row's tag carries the item's view type, so anything given this View, such as the
        // click listener, can read it back with getTag.
        this.itemView.setTag(model.viewType);
        // view type 1 shows the bold divider, anything else the thin one
        if (model.viewType == 1) {
            // Both visibilities are set in each branch because a recycled holder may still show
            // the other divider from its previous item.
            thinDivider.setVisibility(View.GONE);
            boldDivider.setVisibility(View.VISIBLE);
        } else {
            thinDivider.setVisibility(View.VISIBLE);
            boldDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public final void release() {
    }
}

/*
 * Span lookup for the menu grid that returns 6 for every position, the full width of
 * MenuPresenter's 6-column GridLayoutManager, so each row takes a whole line.
 */
package com.velmetor.cleaner.feature.main.menu;

import androidx.recyclerview.widget.GridLayoutManager;

final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final MenuPresenter presenter;
    GridSpanSizeLookup(MenuPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final int getSpanSize(int position) {
        int viewType = presenter.adapter.getItemViewType(position);
        BaseMenuAdapter.checkSpanSize();
        return 6;
    }
}

/*
 * Adds bottom gaps to the rows of a SkuAdapter list, choosing each gap from the adapter's view
 * type for the child's position.
 */
package com.pelvivel.billing.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves headerGap below the header row and rowGap below each purchase row. The footer gets none.
 */
public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    private final SkuAdapter adapter;
    private final int headerGap;
    private final int rowGap;

    public SpacingDecoration(SkuAdapter adapter, int headerGap, int rowGap) {
        this.adapter = adapter;
        this.headerGap = headerGap;
        this.rowGap = rowGap;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Skipping matters: getItemViewType(-1) matches neither the header nor the footer test, so
        // it would report TYPE_ITEM and give the view a rowGap.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // With 3 purchases the count is 5: position 0 gets headerGap, positions 1 to 3 get rowGap,
        // and position 4 gets no gap.
        int viewType = adapter.getItemViewType(position);
        if (viewType == SkuAdapter.TYPE_HEADER) {
            outRect.bottom = headerGap;
        } else if (viewType != SkuAdapter.TYPE_FOOTER) {
            outRect.bottom = rowGap;
        }
    }
}

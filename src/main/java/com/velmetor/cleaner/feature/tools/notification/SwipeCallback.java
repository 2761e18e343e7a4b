/*
 * Lets list rows be swiped away sideways. It asks a SwipeHandler, position by position, which rows
 * allow a swipe, and passes each finished swipe to the handler. Dragging is never enabled, because
 * the drag flags are always 0.
 */
package com.velmetor.cleaner.feature.tools.notification;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public final class SwipeCallback extends ItemTouchHelper.Callback {
    private SwipeHandler handler;

    interface SwipeHandler {
        boolean isSwipeable(int position);

        void onItemSwiped(int position);
    }

    public SwipeCallback(SwipeHandler handler) {
        this.handler = handler;
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int adapterPosition = viewHolder.getAdapterPosition();
        // Each row gets LEFT|RIGHT or no swipe flags. getAdapterPosition can return
        // RecyclerView.NO_POSITION (-1) while the layout is changing, so isSwipeable and
        // onItemSwiped must accept -1.
        return makeMovementFlags(0, handler.isSwipeable(adapterPosition) ? ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : 0);
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Not reached through drags, because the drag flags are 0.
        return true;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int pos = viewHolder.getAdapterPosition();
        handler.onItemSwiped(pos);
    }
}

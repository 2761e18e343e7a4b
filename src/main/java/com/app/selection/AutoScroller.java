/*
 * Runnable behind DragSelectRecyclerView's auto-scroll: each run reads the view's direction flags
 * and scrollSpeed, scrolls one step, and posts itself again after 25 ms while a flag stays set.
 */
package com.app.selection;

final class AutoScroller implements Runnable {

    final DragSelectRecyclerView recyclerView;

    AutoScroller(DragSelectRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final void run() {
        if (recyclerView.handler == null) {
            // nothing to post to without a handler
            return;
        }
        // If both flags are set, up wins; when neither is set nothing is posted, which ends the
        // loop.
        if (recyclerView.scrollingUp) {
            recyclerView.scrollBy(0, -recyclerView.scrollSpeed);
            recyclerView.handler.postDelayed(this, 25);
        } else if (recyclerView.scrollingDown) {
            recyclerView.scrollBy(0, recyclerView.scrollSpeed);
            recyclerView.handler.postDelayed(this, 25);
        }
    }
}

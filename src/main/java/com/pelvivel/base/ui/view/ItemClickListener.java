package com.pelvivel.base.ui.view;

import android.view.View;

/**
 * Wraps an ItemLayout.OnItemClickListener so that a click first sets the owning layout's clicked
 * flag and then calls the wrapped listener.
 */
final class ItemClickListener implements View.OnClickListener {
    final ItemLayout owner;
    final ItemLayout.OnItemClickListener listener;

    ItemClickListener(ItemLayout owner, ItemLayout.OnItemClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        this.owner.clicked = true;
        this.listener.onItemClick();
    }
}

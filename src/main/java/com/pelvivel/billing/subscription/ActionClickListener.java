/*
 * Forwards an action-button click as the holder's current adapter position, which RecyclerView
 * reports as NO_POSITION (-1) while the holder is not bound to an item.
 */
package com.pelvivel.billing.subscription;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
    final PurchaseViewHolder holder;
    final PurchaseViewHolder.ItemClickListener listener;

    ActionClickListener(PurchaseViewHolder holder, PurchaseViewHolder.ItemClickListener clickListener) {
        this.holder = holder;
        this.listener = clickListener;
    }

    @Override
    public final void onClick(View view) {
        listener.onItemClick(holder.getAdapterPosition());
    }
}

/*
 * Handles clicks on one row, created per view holder. It passes the holder's current adapter
 * position to toggleItem, which ignores stale positions such as -1.
 */
package com.velmetor.cleaner.feature.privacy.clean;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
	
	final PrivacyItemAdapter.ItemViewHolder holder;
	final PrivacyItemAdapter adapter;

	ItemClickListener(PrivacyItemAdapter.ItemViewHolder holder, PrivacyItemAdapter adapter) {
		this.holder = holder;
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		adapter.toggleItem(holder.getAdapterPosition());
	}
}

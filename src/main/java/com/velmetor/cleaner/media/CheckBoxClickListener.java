/*
 * Toggles a cell's check box on click, copies the new state into the item's selected flag and
 * sends an empty message with what 3 to the adapter's handler.
 */
package com.velmetor.cleaner.media;

import android.view.View;

final class CheckBoxClickListener implements View.OnClickListener {
    final PrivateMediaAdapter adapter;
    final PrivateMediaAdapter.ViewHolder holder;
    final VaultFile item;

    CheckBoxClickListener(PrivateMediaAdapter adapter, PrivateMediaAdapter.ViewHolder holder, VaultFile item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        holder.checkBox.setChecked((!holder.checkBox.isChecked()));
        // Reads the state back from the box after toggling, so the item mirrors what the view
        // shows.
        item.selected = holder.checkBox.isChecked();
        adapter.handler.sendEmptyMessage(3);
    }
}

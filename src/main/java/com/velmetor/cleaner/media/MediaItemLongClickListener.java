/*
 * Long-press handling for the whole cell, matching the check-box variant: selects the item, checks
 * its box and sends what 2 with dir_path set to the item's title and file_name to its display
 * name.
 */
package com.velmetor.cleaner.media;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

final class MediaItemLongClickListener implements View.OnLongClickListener {
    final PrivateMediaAdapter adapter;
    final VaultFile item;
    final PrivateMediaAdapter.ViewHolder holder;

    MediaItemLongClickListener(PrivateMediaAdapter adapter, VaultFile item, PrivateMediaAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        item.selected = true;
        holder.checkBox.setChecked(item.selected);
        // Message.obtain takes a pooled message; getData creates its bundle when none exists, so
        // both strings reach the handler.
        Message message = Message.obtain();
        message.what = 2;
        Bundle data = message.getData();
        data.putString("dir_path", item.title);
        data.putString("file_name", item.getDisplayName());
        adapter.handler.sendMessage(message);

        // Consumed, so the click listener does not also run on release.
        return true;
    }
}

/*
 * Checkbox handler for a cell in SelectMediaActivity's adapter. It flips the checkbox, copies the
 * new state into the item's selected flag, and sends message code 4 to the adapter's handler.
 * Unlike SelectItemClickListener, it toggles the same way for images and videos.
 */
package com.velmetor.cleaner.feature.privacy.image;

import android.view.View;

import com.velmetor.cleaner.media.PrivateFileItem;

final class SelectToggleListener implements View.OnClickListener {
    final SelectMediaActivity.MediaAdapter adapter;
    final SelectMediaActivity.MediaAdapter.ViewHolder selection;
    final PrivateFileItem holder;

    SelectToggleListener(SelectMediaActivity.MediaAdapter adapter, SelectMediaActivity.MediaAdapter.ViewHolder selection, PrivateFileItem holder) {
        this.adapter = adapter;
        this.selection = selection;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        this.selection.checkView.setChecked(!this.selection.checkView.isChecked());
        this.holder.selected = this.selection.checkView.isChecked();

        this.adapter.handler.sendEmptyMessage(4);
    }
}

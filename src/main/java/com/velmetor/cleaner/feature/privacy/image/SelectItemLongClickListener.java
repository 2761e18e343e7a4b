/*
 * Long-pressing a cell in SelectMediaActivity's adapter shows the item's title in a short toast.
 * Returning true marks the long press as consumed, so no click is delivered for it.
 */
package com.velmetor.cleaner.feature.privacy.image;

import android.view.View;
import android.widget.Toast;

import com.velmetor.cleaner.media.PrivateFileItem;

final class SelectItemLongClickListener implements View.OnLongClickListener {
    final SelectMediaActivity.MediaAdapter adapter;
    final PrivateFileItem holder;

    SelectItemLongClickListener(SelectMediaActivity.MediaAdapter adapter, PrivateFileItem holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View v) {
        Toast.makeText(this.adapter.activity, this.holder.title, Toast.LENGTH_SHORT).show();
        return true;
    }
}

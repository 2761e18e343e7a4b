/*
 * Click handler for a grid cell in SelectMediaActivity's adapter. For images it opens
 * PhotoGalleryActivity at the tapped position and marks the items as not encrypted; for videos it
 * toggles the cell's checkbox instead.
 */
package com.velmetor.cleaner.feature.privacy.image;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quaroza.baselib.util.ExtraObjectStore;
import com.velmetor.cleaner.feature.privacy.image.gallery.PhotoGalleryActivity;
import com.velmetor.cleaner.media.PrivateFileItem;

final class SelectItemClickListener implements View.OnClickListener {
    final SelectMediaActivity.MediaAdapter adapter;
    final int position;
    final SelectMediaActivity.MediaAdapter.ViewHolder selection;
    final PrivateFileItem holder;

    SelectItemClickListener(SelectMediaActivity.MediaAdapter adapter, int pos, SelectMediaActivity.MediaAdapter.ViewHolder selection, PrivateFileItem holder) {
        this.adapter = adapter;
        this.position = pos;
        this.selection = selection;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        if(this.adapter.activity.isImage) {
            Intent intent = new Intent(this.adapter.context, PhotoGalleryActivity.class);
            intent.putExtra("current_position", this.position);
            intent.putExtra("is_encrypted", false);
            // The item list is passed through ExtraObjectStore under "data_list", tied to this
            // intent, rather than as a plain extra.
            ExtraObjectStore.getInstance().putObjectExtra("data_list", this.adapter.activity.dataManager.getItems(),
                    intent);

            ((Activity)this.adapter.context).startActivityForResult(intent, 222);
            return;
        }

        this.selection.checkView.setChecked(!this.selection.checkView.isChecked());
        // The item's selected flag is copied from the checkbox after the toggle, then message code
        // 4 is sent to the adapter's handler.
        this.holder.selected = this.selection.checkView.isChecked();

        this.adapter.handler.sendEmptyMessage(4);
    }
}

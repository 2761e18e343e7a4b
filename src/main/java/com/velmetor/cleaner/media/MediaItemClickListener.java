/*
 * Handles a tap on a grid cell: in an encrypted adapter it opens PhotoGalleryActivity at the
 * tapped position, otherwise it asks the adapter to play the item's data file.
 */
package com.velmetor.cleaner.media;

import android.content.Intent;
import android.view.View;

import com.quaroza.baselib.util.ExtraObjectStore;
import com.velmetor.cleaner.feature.privacy.image.gallery.PhotoGalleryActivity;

final class MediaItemClickListener implements View.OnClickListener {
    final PrivateMediaAdapter adapter;
    final int position;
    final VaultFile item;

    MediaItemClickListener(PrivateMediaAdapter adapter, int position, VaultFile item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.encrypted) {
            Intent intent = new Intent(adapter.activity, PhotoGalleryActivity.class);
            // The gallery gets the whole item list through ExtraObjectStore under the key
            // data_list, not as a plain intent extra.
            intent.putExtra("current_position", position);
            intent.putExtra("is_encrypted", true);
            ExtraObjectStore.getInstance().putObjectExtra("data_list", adapter.items, intent);
            // Started for a result with request code 222, which the activity's result handling has
            // to match.
            adapter.activity.startActivityForResult(intent, 222);
        } else {
            adapter.playMedia(item.getDataFilePath(), item.getDisplayName());
        }
    }
}

/*
 * Toggles an app row's locked flag when its checkbox image is tapped, passes the item's name to
 * the notification service client when one is connected, and redraws the row.
 */
package com.velmetor.cleaner.feature.tools.notification;

import android.os.RemoteException;
import android.view.View;

import com.velmetor.cleaner.R;
import com.velmetor.cleaner.media.PrivateMediaItem;

final class CheckboxClickListener implements View.OnClickListener {
    final NotificationAppListAdapter adapter;

    final PrivateMediaItem item;

    /**
     * This is the holder of the row bound when this listener was made. The drawable is set on it
     * directly, and then notifyDataSetChanged rebinds all rows from the items' flags.
     */
    final NotificationAppListAdapter.ViewHolder holder;

    CheckboxClickListener(NotificationAppListAdapter adapter, PrivateMediaItem item, NotificationAppListAdapter.ViewHolder holder) {
        super();
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The flag changes before notifyDataSetChanged, so the rebind draws the matching image.
        // The list is not re-sorted here, so the row keeps its position until sortItems runs.
        if (item.locked) {
            item.locked = false;
            // A null client skips the remote call, but the local flag and image still change. A
            // RemoteException is only printed, and the toggle is kept.
            if (adapter.serviceClient != null) {
                try {
                    adapter.serviceClient.isBlocked(item.name);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            holder.checkBox.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.common_checkbox1_unchecked));
            adapter.notifyDataSetChanged();
        } else {
            item.locked = true;
            if (adapter.serviceClient != null) {
                try {
                    adapter.serviceClient.isWhitelisted(item.name);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            holder.checkBox.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.common_checkbox1_checked));
            adapter.notifyDataSetChanged();
        }
    }
}

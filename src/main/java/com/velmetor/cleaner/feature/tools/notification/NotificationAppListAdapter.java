/*
 * Feeds a list of apps, each a PrivateMediaItem. Each row shows the item's path as title, its
 * modification time as relative text, an icon loaded by name, and a checkbox image for its locked
 * flag. The constructor sorts the given list in place, and sortItems re-sorts and notifies after
 * the contents change. Each bound row gets a fresh CheckboxClickListener holding this adapter, the
 * item and the row's holder. That listener reads context and serviceClient from here, which is why
 * those fields are package-visible.
 */
package com.velmetor.cleaner.feature.tools.notification;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmetor.cleaner.R;
import com.velmetor.cleaner.ipc.aidl.INotificationData;
import com.velmetor.cleaner.media.PrivateMediaItem;
import com.velmetor.cleaner.media.icon.FileIconLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public final class NotificationAppListAdapter extends BaseAdapter {
    Context context;
    private FileIconLoader imageLoader;
    /**
     * May be null; CheckboxClickListener checks it before each remote call.
     */
    INotificationData serviceClient;
    /**
     * Stored by reference, not copied. Sorting therefore reorders the caller's list, and changes
     * the caller makes to that list show on the next bind.
     */
    private ArrayList<PrivateMediaItem> items;

    public NotificationAppListAdapter(Context context,
                                INotificationData serviceClient,
                                ArrayList<PrivateMediaItem> items) {
        this.context = context;
        this.serviceClient = serviceClient;
        this.items = items;
        this.imageLoader = new FileIconLoader(this.context);
        // Sorting before the first getView means positions map to the ordered list from the start.
        sortItems();
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    private PrivateMediaItem getItemAt(int position) {
        return this.items.get(position);
    }

    @Override
    public final Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0, so rows cannot be told apart by id; only the position identifies
        // a row.
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        if (convertView == null) {
            // The row is inflated with no parent, so the list does not supply layout params for
            // the row's root.
            convertView = LayoutInflater.from(context).inflate(R.layout.applock_list_item_layout, null);
            holder = new ViewHolder();
            holder.icon = convertView.findViewById(R.id.junk_icon);
            holder.title = convertView.findViewById(R.id.app_title);
            holder.description = convertView.findViewById(R.id.app_desc);
            holder.checkBox = convertView.findViewById(R.id.app_check);
            // Storing the holder as the tag lets a recycled view skip the four findViewById
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final PrivateMediaItem item = getItemAt(position);
        holder.title.setText(item.path);
        holder.description.setText(DateUtils.getRelativeDateTimeString(context
                , item.modifiedTime, DateUtils.DAY_IN_MILLIS, DateUtils.YEAR_IN_MILLIS, 0x00080000));
        // Both branches set the image because a recycled view may still show the previous item's
        // state.
        if (item.locked) {
            holder.checkBox.setImageDrawable(context.getResources().getDrawable(R.drawable.common_checkbox1_checked));
        } else {
            holder.checkBox.setImageDrawable(context.getResources().getDrawable(R.drawable.common_checkbox1_unchecked));
        }
        // A new listener is made on every bind, so a click acts on the item now at this position
        // rather than on the one the recycled view showed before.
        holder.checkBox.setOnClickListener(new CheckboxClickListener(this, item, holder));
        imageLoader.load(holder.icon, item.name, "apk");
        return convertView;
    }

    /**
     * ScanResultRunnable calls this after a scan refills the list. Collections.sort is stable, so
     * items that compare equal keep their existing relative order.
     */
    public final void sortItems() {
        Collections.sort(this.items, new ItemComparator());
        notifyDataSetChanged();
    }

    final class ViewHolder {
        ImageView icon;
        TextView title;
        TextView description;
        ImageView checkBox;
    }

    // Locked first, then hidden, then unchecked, then by title.
    private final class ItemComparator implements Comparator {
        @Override
        public final int compare(Object item1, Object item2) {
            PrivateMediaItem t1 = (PrivateMediaItem) item1;
            PrivateMediaItem t2 = (PrivateMediaItem) item2;
            if (t1.locked && !t2.locked) {
                return -1;
            } else if (!t1.locked && t2.locked) {
                return 1;
            }

            if (t1.hidden && !t2.hidden) {
                return -1;
            } else if (!t1.hidden && t2.hidden) {
                return 1;
            }

            // Unchecked items come before checked ones. For example, t1 checked and t2 unchecked
            // returns 1, so t1 goes after t2.
            if (t1.checked && !t2.checked) {
                return 1;
            } else if (!t1.checked && t2.checked) {
                return -1;
            }

            // Ties on all three flags fall to String.compareTo on path, which is case-sensitive:
            // 'Zoo' sorts before 'apps' because uppercase letters have lower code points. Path
            // must be non-null here.
            return t1.path.compareTo(t2.path);
        }
    }
}

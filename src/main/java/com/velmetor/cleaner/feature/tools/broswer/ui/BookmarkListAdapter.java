/*
 * List adapter that shows bookmarks from a caller-supplied list and sends each row's more icon to
 * an options dialog. getView binds an entry's title, URL and a fixed icon, then attaches a new
 * MoreIconClickListener that holds that entry. That listener calls showOptionsDialog, whose item
 * clicks go to ItemOptionsClickListener and whose cancel button goes to DismissDialogListener. The
 * adapter keeps the caller's list object itself.
 */
package com.velmetor.cleaner.feature.tools.broswer.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.tools.broswer.model.BookmarkEntry;

import java.util.ArrayList;

public final class BookmarkListAdapter extends BaseAdapter {
    /**
     * Package-visible so the dialog listeners can start activities and read strings through it.
     */
    Context context;
    private ArrayList<BookmarkEntry> items;

    public final Object getItem(int position) {
        return getEntry(position);
    }

    public BookmarkListAdapter(Context context, ArrayList<BookmarkEntry> items) {
        this.context = context;
        this.items = items;
    }

    public final int getCount() {
        return items.size();
    }

    public final BookmarkEntry getEntry(int position) {
        return items.get(position);
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    public final long getItemId(int position) {
        return 0L;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row is inflated and has its view lookups cached in a ViewHolder tag; a
        // recycled row reuses the holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.browser_list_item_layout, null);
            holder = new ViewHolder();
            holder.icon = convertView.findViewById(R.id.junk_icon);
            holder.titleView = convertView.findViewById(R.id.app_title);
            holder.descView = convertView.findViewById(R.id.app_desc);
            holder.moreIcon = convertView.findViewById(R.id.more_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BookmarkEntry entry = getEntry(position);
        holder.titleView.setText(entry.title);
        holder.descView.setText(entry.url);
        holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.browser_bookmark_icon));
        // A new listener on each bind, so a recycled row always acts on the entry it currently
        // shows.
        holder.moreIcon.setOnClickListener(new MoreIconClickListener(this, entry));
        return convertView;
    }

    private void refresh() {
        notifyDataSetChanged();
    }

    void showOptionsDialog(String title, String url) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        // Item order matters: ItemOptionsClickListener treats index 0 as open and index 1 as save.
        builder.setItems(
                new String[]{context.getString(R.string.feature_notes_open_link_with_pb),
                        context.getString(R.string.feature_browser_save_to, new Object[]{context.getString(R.string.feature_notes_title)})},
                new ItemOptionsClickListener(this, url, title));
        builder.setNegativeButton(context.getString(R.string.cancel), new DismissDialogListener(this));
        builder.show();
    }

    private final class ViewHolder {
        ImageView icon;
        TextView titleView;
        TextView descView;
        ImageView moreIcon;

        private ViewHolder() {
        }
    }
}

/*
 * Adapter for the explorer list: each FileEntry fills a two-line platform row with its name and
 * subtitle, read from the same list FileExplorerActivity rebuilds.
 */
package com.velmetor.cleaner.feature.files;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Two-line rows: the entry's name, then its size (empty for folders).
 */
final class FileEntryAdapter extends ArrayAdapter<FileEntry> {

    FileEntryAdapter(Context context, List<FileEntry> entries) {
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, entries);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super recycles convertView and writes the item's toString into text1; both lines are
        // then overwritten, so that default text never shows.
        View view = super.getView(position, convertView, parent);
        FileEntry entry = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(entry.getName());
        ((TextView) view.findViewById(android.R.id.text2)).setText(entry.getSubtitle());
        return view;
    }
}

/*
 * Click handler for a row's more icon. It opens the adapter's options dialog with the title and
 * URL of the bookmark captured when the row was bound.
 */
package com.velmetor.cleaner.feature.tools.broswer.ui;

import android.view.View;

import com.velmetor.cleaner.feature.tools.broswer.model.BookmarkEntry;

final class MoreIconClickListener implements View.OnClickListener {
    final BookmarkListAdapter adapter;
    final BookmarkEntry entry;

    MoreIconClickListener(BookmarkListAdapter adapter, BookmarkEntry entry) {
        this.adapter = adapter;
        this.entry = entry;
    }

    public final void onClick(View view) {
        adapter.showOptionsDialog(entry.title, entry.url);
    }
}

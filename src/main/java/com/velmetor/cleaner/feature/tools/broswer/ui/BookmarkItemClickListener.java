/*
 * Opens the tapped bookmark in PrivateBrowserActivity. It looks up the entry by list position in
 * the activity's adapter and passes its URL as the "url" extra.
 */
package com.velmetor.cleaner.feature.tools.broswer.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velmetor.cleaner.feature.tools.broswer.model.BookmarkEntry;

final class BookmarkItemClickListener implements AdapterView.OnItemClickListener {
    final BookmarkActivity activity;

    BookmarkItemClickListener(BookmarkActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        // The position comes straight from the list, so it indexes the adapter's backing list one
        // to one.
        BookmarkEntry entry = activity.adapter.getEntry(index);
        Intent intent = new Intent(activity, PrivateBrowserActivity.class);
        intent.putExtra("url", entry.url);
        activity.startActivity(intent);
    }
}

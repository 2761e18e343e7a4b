/*
 * Lists browser bookmarks. In onCreate it queries BrowserUris.BOOKMARKS_URI synchronously for rows
 * with bookmark = 1, ordered by visits so the most visited come first. It copies each row's title,
 * URL and date into a BookmarkEntry and hands the list to BookmarkListAdapter. Item clicks go to
 * BookmarkItemClickListener, and an empty result reveals the empty-data layout.
 */
package com.velmetor.cleaner.feature.tools.broswer.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.base.commons.CommonTitleActivity;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.tools.broswer.BrowserColumns;
import com.velmetor.cleaner.feature.tools.broswer.BrowserHistory;
import com.velmetor.cleaner.feature.tools.broswer.BrowserUris;
import com.velmetor.cleaner.feature.tools.broswer.model.BookmarkEntry;
import com.velmetor.cleaner.monitor.NuoApplication;

import java.util.ArrayList;

public class BookmarkActivity extends CommonTitleActivity {
    private ListView listView;
    BookmarkListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_website_history_clean);
        
        this.initTitle(this.getString(R.string.feature_browser_bookmark), new BookmarkTitleListener(this));

        this.listView = this.findViewById(R.id.browser_data_list);

        new BrowserHistory(this);
        ArrayList<BookmarkEntry> bookmarks = new ArrayList<>();
        
        Context ct = NuoApplication.getAppContext();
        ContentResolver resolver = ct.getContentResolver();

        // A null cursor skips the loop and leaves the list empty, which then shows the empty-data
        // layout.
        Cursor cursor = resolver.query(BrowserUris.BOOKMARKS_URI, BrowserColumns.COLUMNS, "bookmark = 1 ",
                null, "visits DESC");

        while (cursor != null && cursor.moveToNext()) {

            BookmarkEntry entry = new BookmarkEntry();

            // A null title or URL skips the assignment, so the field keeps its default null.
            String title = cursor.getString(cursor.getColumnIndex("title"));
            if (title != null) {
                entry.title = title;
            }

            String url = cursor.getString(cursor.getColumnIndex("url"));
            if (url != null) {
                entry.url = url;
            }

            // The date column is read as a raw long with no conversion.
            entry.date = cursor.getLong(cursor.getColumnIndex("date"));

            bookmarks.add(entry);
        }
        // The cursor is closed once every row has been copied, before the adapter is built from
        // the list.
        if (cursor != null) {
            cursor.close();
        }
       
        
        this.adapter = new BookmarkListAdapter(this, bookmarks);
        
        this.listView.setAdapter(this.adapter);
        
        this.listView.setOnItemClickListener(new BookmarkItemClickListener(this));
        
        // The adapter is still attached when the list is empty; only the extra empty-data layout
        // is made visible on top.
        if (bookmarks.size() <= 0)
            this.findViewById(R.id.null_data_layout).setVisibility(View.VISIBLE);
        
    }
    
    
}

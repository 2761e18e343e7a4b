/*
 * Holds the column-name constants used to query and filter the browser provider's history and
 * bookmark rows, plus one fixed projection built from them.
 */
package com.velmetor.cleaner.feature.tools.broswer;

import android.provider.BaseColumns;

public final class BrowserColumns {

    /**
     * Projection that getBookmarks passes to the bookmarks query; it starts with _ID inherited
     * from BaseColumns and leaves out CREATED.
     */
    public static final String[] COLUMNS = { 
        HistoryColumns._ID, 
        HistoryColumns.URL, 
        HistoryColumns.VISITS, 
        HistoryColumns.DATE, 
        HistoryColumns.BOOKMARK, 
        HistoryColumns.TITLE, 
        HistoryColumns.FAVICON, 
        HistoryColumns.THUMBNAIL, 
        HistoryColumns.TOUCH_ICON, 
        HistoryColumns.USER_ENTERED };
    
    /**
     * Implementing BaseColumns adds the inherited _ID and _COUNT names beside the string constants
     * below.
     */
    public static final class HistoryColumns implements BaseColumns {
        public static final String URL = "url";
        public static final String VISITS = "visits";
        public static final String DATE = "date";
        public static final String BOOKMARK = "bookmark";
        public static final String TITLE = "title";
        public static final String CREATED = "created";
        public static final String FAVICON = "favicon";
        public static final String THUMBNAIL = "thumbnail";
        public static final String TOUCH_ICON = "touch_icon";
        public static final String USER_ENTERED = "user_entered";
    }
}

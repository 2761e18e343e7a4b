/*
 * Public mutable holder for one bookmark's title, URL and date.
 */
package com.velmetor.cleaner.feature.tools.broswer.model;

public final class BookmarkEntry {
    public String title;
    public String url;
    public long date;
}

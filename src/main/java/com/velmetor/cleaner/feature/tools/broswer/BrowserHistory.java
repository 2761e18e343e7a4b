/*
 * Reads and clears browser search terms, visited-site history and bookmark rows through content
 * providers, turning cursor rows into model objects. Static methods use the application context,
 * while instance methods use the context handed to the constructor. getHistory first fills a
 * per-instance map from URL to thumbnail bytes, then attaches those bytes as favicons to each
 * history row. Clearing tries a chain of provider authorities in a fixed order and stops at the
 * first one that reports deleted rows; before each delete it releases WebIconDatabase icons for
 * the matched URLs. Failures are caught and come back as null, empty or false results.
 */
package com.velmetor.cleaner.feature.tools.broswer;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebIconDatabase;

import com.velmetor.cleaner.feature.tools.broswer.BrowserColumns.HistoryColumns;
import com.velmetor.cleaner.feature.tools.broswer.model.BookmarkEntry;
import com.velmetor.cleaner.feature.tools.broswer.model.SearchKeyword;
import com.velmetor.cleaner.feature.tools.broswer.model.WebsiteEntry;
import com.velmetor.cleaner.monitor.NuoApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ResourceBundle;

public final class BrowserHistory {

    //获取搜索记录
    public static ArrayList<SearchKeyword> getSearchHistory() {

        // Stays null when the query gives no cursor, no rows or throws, so callers get null rather
        // than an empty list.
        ArrayList<SearchKeyword> searches = null;
        Cursor c = null;
        try {
            c = NuoApplication.getAppContext().getContentResolver().query(//
                    BrowserUris.SEARCHES_URI, //
                    null, //
                    null, //
                    null, //
                    HistoryColumns.DATE + " DESC");

            if (c != null && c.moveToFirst()) {
                searches = new ArrayList<SearchKeyword>();

                // getColumnIndex returns -1 for a missing column; in that case no row is added and
                // the loop still walks the cursor.
                int searchCol = c.getColumnIndex("search");
                int dateCol = c.getColumnIndex(HistoryColumns.DATE);

                do {
                    if (searchCol >= 0) {
                        String keyword = c.getString(searchCol);
                        SearchKeyword mSearchKeyword = new SearchKeyword();
                        mSearchKeyword.keyword = keyword;
                        mSearchKeyword.time = c.getLong(dateCol);
                        searches.add(mSearchKeyword);
                    }
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The close call has its own guard, which catches Error as well as Exception, so a
            // failing close cannot escape after the list is built.
            if (c != null) {
                try {
                    c.close();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Error e) {
                    e.printStackTrace();
                }
            }
        }

        return searches;
    }


    //清除搜索记录
    public static void clearSearchHistory(){
    	try {
    		// Adds caller_is_syncadapter=true to the searches URI; the delete passes no selection,
    		// so it covers every row the provider matches for that URI.
    		Uri.Builder builder = BrowserUris.SEARCHES_URI.buildUpon();
    		builder.appendQueryParameter("caller_is_syncadapter", "true");
    		NuoApplication.getAppContext().getContentResolver().delete(builder.build(), null, null);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }

    /**
     * Context that every instance method uses to reach the ContentResolver.
     */
    private Context context;
    
    public BrowserHistory(Context context){
    	this.context = context;
    }
    
    //获取历史记录
    public final ArrayList<WebsiteEntry> getHistory(String label, Uri historyUri){

        // Runs the thumbnail query at most once per instance, so a later call with another label
        // reuses the first label's map; the boolean result is not checked.
        loadThumbnails(label);

    	ArrayList<WebsiteEntry> favorites = new ArrayList<WebsiteEntry>();
        Cursor c = null;
        try {
            String[] HISTORY_PROJECTION = new String[] {
                    HistoryColumns.URL,
                    HistoryColumns.TITLE,
                    HistoryColumns.DATE
            };
        	// Keeps only rows with at least one visit, ordered newest first.
        	String selection = HistoryColumns.VISITS + " > 0";
        	c = context.getContentResolver().query(historyUri,HISTORY_PROJECTION,selection,null,HistoryColumns.DATE + " DESC");
        	if(c != null){
		        while (c.moveToNext()) {
		        	WebsiteEntry info = new WebsiteEntry();
		        	info.title = c.getString(c.getColumnIndex(HistoryColumns.TITLE));
		        	info.url = c.getString(c.getColumnIndex(HistoryColumns.URL));
		        	info.date = c.getLong(c.getColumnIndex(HistoryColumns.DATE));

		        	// Looks up the thumbnail by exact URL string, so a row with no matching
		        	// url_key gets a null favicon.
		        	info.favicon = thumbnails.get(info.url);

		        	info.label = label;
		        	favorites.add(info);
		        }        		
        	}
        } catch (Exception e) {
            e.printStackTrace();
        } finally{
        	if(c != null){
        		c.close();
        	}
            ResourceBundle.clearCache();
        }
        return favorites;
    }

    /**
     * Set in the finally block, so even a null cursor or an exception marks the map as loaded and
     * it is never queried again on this instance.
     */
    private boolean thumbnailsLoaded = false;
    private HashMap<String, byte[]> thumbnails = new HashMap<String, byte[]>();

    private boolean loadThumbnails(String label){
    	
    	if(thumbnailsLoaded){
    		return true;
    	}
    	Cursor cursor = null;
    	try {
        	String[] projection = new String[]{"url_key","thumbnail"};
            cursor = context.getContentResolver().query(Uri.parse("content://"+label+"/images"), projection, null, null, null);
            if(cursor == null){
            	return false;
            }
            while(cursor.moveToNext()){
            	String url_key = cursor.getString(cursor.getColumnIndex("url_key"));
            	byte[] thumbnail = cursor.getBlob(cursor.getColumnIndex("thumbnail"));
            	// Rows with an empty key or a null blob are dropped, and a repeated key overwrites
            	// the earlier entry.
            	if(!TextUtils.isEmpty(url_key) && thumbnail != null){
            		thumbnails.put(url_key, thumbnail);
            	}
            }
            return true;
        } catch (Exception e) {
            return false;
        }finally{
        	if(null != cursor){
        		cursor.close();
        	}
        	thumbnailsLoaded = true;
        }
    }

    
    public final boolean clearHistory(){
    	try {
    		boolean success = false;
        	success = deleteHistoryFromProvider("com.android.browser", false);
        	if(!success){
            	success = deleteHistoryFromProvider("browser", false);
        	}
        	if(!success){
        		String detectedPackage = BrowserUris.detectBrowserPackage();
            	success = deleteHistoryFromProvider(detectedPackage, false);
        	}
        	// The current URI equals BOOKMARKS_URI when no browser was detected or the stock or
        	// Google browser was found; in that case the last step is skipped.
        	if(!success && !BrowserUris.getHistoryUri().equals(BrowserUris.BOOKMARKS_URI)){
            	success = deleteHistoryFromProvider(BrowserUris.getHistoryUri().toString(),true);
        	}
    		return success;
    	} catch (Throwable e) {
    		e.printStackTrace();
    		return false;
    	}
    }
    
    public final boolean deleteHistoryItem(String item,String authority){
    	// An empty URL or authority returns false without any query.
    	if(TextUtils.isEmpty(item) || TextUtils.isEmpty(authority)){
    		return false;
    	}
    	boolean success = false;
		// Fallback chain: the given authority, then com.android.browser, then the authority of the
		// current history URI, such as com.android.chrome.browser when Chrome was detected.
		success = deleteHistoryItemFromProvider(authority,item);
		if(!success){
			success = deleteHistoryItemFromProvider("com.android.browser",item);
			if(!success && !BrowserUris.getHistoryUri().equals(BrowserUris.BOOKMARKS_URI)){
				success = deleteHistoryItemFromProvider(BrowserUris.getHistoryUri().getAuthority(),item);
			}
		}
    	
    	return success;
    }

    /**
     * When isUri is false, label is an authority and the history URI is built from it; when true,
     * label is already a full URI string.
     */
    private boolean deleteHistoryFromProvider(String label,boolean isUri){
    	Cursor cursor = null;
    	try {
    		if(TextUtils.isEmpty(label)){
    			return false;
    		}
    		int rows = 0;
    		Uri uri = null;
    		if(isUri){
    			uri = Uri.parse(label);
    		}else{
        		uri = Uri.parse("content://"+label+"/history?caller_is_syncadapter=true");
    		}
    		ContentResolver resolver = context.getContentResolver();
    		String[] projection = new String[]{"url"};
            cursor = resolver.query(uri, projection, null, null, null);
            // A null or empty cursor returns false without deleting, so a provider with no rows
            // counts as a miss and the caller's chain moves on.
            if(cursor != null && cursor.moveToFirst()){
                
            	WebIconDatabase iconDatabase = WebIconDatabase.getInstance();
                do {
                    String url = cursor.getString(0);
                    // Icons for each URL are released before the rows are deleted.
                    iconDatabase.releaseIconForPageUrl(url);
                } while (cursor.moveToNext());
            	
        		// A delete with no selection removes every row the URI matches; success requires a
        		// count above zero.
        		rows = resolver.delete(uri, null, null);
            }else{
            	return false;
            }
    		if(rows > 0){
    			return true;
    		}else{
    			return false;
    		}
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }finally{
        	if(null != cursor){
        		cursor.close();
        	}
        }
    }
    
    private boolean deleteHistoryItemFromProvider(String label,String item){
    	Cursor cursor = null;
    	try {
    		if(TextUtils.isEmpty(label)){
    			return false;
    		}
    		int rows = 0;
    		Uri uri = null;
    		uri = Uri.parse("content://"+label+"/history?caller_is_syncadapter=true");
	    
    		// The same URL fills the placeholder in both the query and the delete, so only exact
    		// matches are touched.
    		String[] queryArgs = new String[]{item};
    		ContentResolver resolver = context.getContentResolver();
    		String[] projection = new String[]{"url"};
            cursor = resolver.query(uri, projection, "url = ?", queryArgs, null);
            // With no matching row the method returns false and nothing is deleted.
            if(cursor != null && cursor.moveToFirst()){
                
            	WebIconDatabase iconDatabase = WebIconDatabase.getInstance();
                do {
                    String url = cursor.getString(0);
                    iconDatabase.releaseIconForPageUrl(url);
                } while (cursor.moveToNext());
            	
        		rows = resolver.delete(uri, "url = ?", queryArgs);
            }else{
            	return false;
            }
    		if(rows > 0){
    			return true;
    		}else{
    			return false;
    		}
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }finally{
        	if(null != cursor){
        		cursor.close();
        	}
        }
    }
    
    /**
     * Reads rows flagged bookmark = 1, most visited first; unlike the other readers it has no try
     * block, so a query exception reaches the caller.
     */
    private static ArrayList<BookmarkEntry> getBookmarks() {
        ArrayList<BookmarkEntry> bookmarks = new ArrayList<BookmarkEntry>();
        Cursor c = NuoApplication.getAppContext().getContentResolver().query(BrowserUris.BOOKMARKS_URI, //
                BrowserColumns.COLUMNS, //
                HistoryColumns.BOOKMARK + " = 1 ", //
                null, //
                HistoryColumns.VISITS + " DESC");
        while (c != null && c.moveToNext()) {
            BookmarkEntry mBookmarkEntry = new BookmarkEntry();
            String title = c.getString(c.getColumnIndex(HistoryColumns.TITLE));
            // A null title or URL leaves the model's own default value in place.
            if (title != null) {
                mBookmarkEntry.title = title;
            }
            String url = c.getString(c.getColumnIndex(HistoryColumns.URL));
            if (url != null) {
                mBookmarkEntry.url = url;
            }
            mBookmarkEntry.date = c.getLong(c.getColumnIndex(HistoryColumns.DATE));

            bookmarks.add(mBookmarkEntry);
        }
        // The cursor is closed only on this path; an exception thrown inside the loop skips the
        // close.
        if (c != null){
            c.close();
        }

        return bookmarks;
    }
}

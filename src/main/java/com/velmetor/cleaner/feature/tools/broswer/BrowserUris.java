/*
 * Chooses which browser's history provider to use and exposes fixed content URIs for bookmarks and
 * searches. detectBrowserPackage walks four known packages in a fixed order, takes the first one
 * that is both installed and a system app, caches it in a static field and sets currentUri to
 * match. getHistoryUri runs that detection and then returns currentUri, which stays at the
 * bookmarks URI when no package qualifies.
 */
package com.velmetor.cleaner.feature.tools.broswer;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.quaroza.baselib.util.PackageUtils;
import com.velmetor.cleaner.monitor.NuoApplication;

public final class BrowserUris {
    public static final String BROWSER_PACKAGE = "com.android.browser";
    public static final String SBROWSER_PACKAGE = "com.sec.android.app.sbrowser";
    public static final String GOOGLE_BROWSER_PACKAGE = "com.google.android.browser";
    public static final String CHROME_PACKAGE = "com.android.chrome";

    /**
     * Detection runs only while this is empty, so if no package qualifies, the installed and
     * system-app checks are repeated on every call.
     */
    private static String detectedPackage;

    /**
     * Array order sets priority: the stock browser wins over Samsung, Google and Chrome when
     * several qualify.
     */
    private static final String[] BROWSER_PACKAGES = new String[]{BROWSER_PACKAGE,SBROWSER_PACKAGE,GOOGLE_BROWSER_PACKAGE,CHROME_PACKAGE};

    private static final Uri BOOKMARKS_URI_DEFAULT = Uri.parse("content://browser/bookmarks");
    private static final Uri CHROME_HISTORY_URI = Uri.parse("content://com.android.chrome.browser/history");
    private static final Uri SBROWSER_HISTORY_URI = Uri.parse("content://com.sec.android.app.sbrowser.browser/history");
    public static final Uri BOOKMARKS_URI = Uri.parse("content://browser/bookmarks");
    public static final Uri SEARCHES_URI = Uri.parse("content://browser/searches");

    
    /**
     * Starts at the bookmarks URI and keeps it unless detection picks Samsung or Chrome.
     */
    private static Uri currentUri = BOOKMARKS_URI_DEFAULT;
    
    public static String detectBrowserPackage(){
    	if(TextUtils.isEmpty(detectedPackage)){
    		Context context = NuoApplication.getAppContext();
    		for(String pack : BROWSER_PACKAGES){
       		 	// Both checks must pass; an installed browser that is not a system app is skipped.
       		 	if(!PackageUtils.isPackageInstalled(context, pack) || !PackageUtils.isSystemApp(context, pack)){
       		 		continue;
       		 	}
       		detectedPackage = pack;
       		if(pack.equals(SBROWSER_PACKAGE)){
       			currentUri = SBROWSER_HISTORY_URI;
       			break;
       		}else if(pack.equals(BROWSER_PACKAGE)){
       			currentUri = BOOKMARKS_URI_DEFAULT;
       			break;
       		}else if(pack.equals(GOOGLE_BROWSER_PACKAGE)){
       			currentUri = BOOKMARKS_URI_DEFAULT;
       			break;
       		}else if(pack.equals(CHROME_PACKAGE)){
       			currentUri = CHROME_HISTORY_URI;
       			break;
       		}
       		break;//排除多浏览器情况
       	 }
    	}
    	return detectedPackage;
    }
    
    public static Uri getHistoryUri(){
    	detectBrowserPackage();
    	// The result depends on detection having run, which the call on the line above guarantees.
    	return currentUri;
    }
}

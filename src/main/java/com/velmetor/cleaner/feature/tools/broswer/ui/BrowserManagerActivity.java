/*
 * Menu screen for the browser tools. Each of four click handlers opens one screen (search history,
 * website history, bookmarks or the private browser). It then logs an analytics event with the
 * fields "feature" and "enter_browser" plus a tag naming that screen. The private browser is
 * started with DEFAULT_URL in its "url" extra, which PrivateBrowserActivity reads as its first
 * page.
 */
package com.velmetor.cleaner.feature.tools.broswer.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.base.commons.CommonTitleActivity;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.util.AnalyticsTracker;

public class BrowserManagerActivity extends CommonTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser_manager);

        this.initTitle(getString(R.string.feature_browser_title), new BrowserManagerTitleListener(this));
    }
    
    /**
     * Handlers are public and take a View, the signature Android requires for onClick methods
     * declared in layout XML.
     */
    public void onClick_SearchHistory(View v) {
        Intent intent = new Intent(this, SearchHistoryActivity.class);
        
        this.startActivity(intent);
        
        // The event is logged after startActivity, so it records that the screen was requested,
        // not that it opened successfully.
        AnalyticsTracker.getInstance().logFields(
                "feature", 
                "enter_browser", 
                "searches");
    }
    
    public void onClick_WebsiteHistory(View v) {
        Intent intent = new Intent(this, WebsiteHistoryActivity.class);
        
        this.startActivity(intent);
        
        AnalyticsTracker.getInstance().logFields(
                "feature", 
                "enter_browser", 
                "url");
    }
    
    public void onClick_Bookmarks(View v) {
        Intent intent = new Intent(this, BookmarkActivity.class);
        
        this.startActivity(intent);
        
        AnalyticsTracker.getInstance().logFields(
                "feature", 
                "enter_browser", 
                "bookmark");
    }

    /**
     * Passing DEFAULT_URL gives the same first page the target would fall back to without any
     * extra.
     */
    public void onClick_PrivateBrowser(View v) {
        Intent intent = new Intent(this, PrivateBrowserActivity.class);
        intent.putExtra("url", PrivateBrowserActivity.DEFAULT_URL);
        this.startActivity(intent);

        AnalyticsTracker.getInstance().logFields(
                "feature",
                "enter_browser",
                "pbrowser");
    }
}

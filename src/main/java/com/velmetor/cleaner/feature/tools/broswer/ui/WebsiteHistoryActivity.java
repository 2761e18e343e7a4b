/*
 * Shows the browser's visit history in a list and clears it on request. onCreate reads the history
 * once through BrowserHistory and binds it to a HistoryAdapter. It then shows either the bottom
 * button bar or the empty-state layout, depending on whether any entries were found. The clean-all
 * handler clears the history, records how many entries were cleaned, and opens the result page
 * before finishing.
 */
package com.velmetor.cleaner.feature.tools.broswer.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.base.commons.CommonTitleActivity;
import com.base.preference.AppPreferences;
import com.quaroza.baselib.host.HostProxyManager;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.resultpage.NewResultPageActivity;
import com.velmetor.cleaner.feature.tools.broswer.BrowserHistory;
import com.velmetor.cleaner.feature.tools.broswer.BrowserUris;
import com.velmetor.cleaner.feature.tools.broswer.model.WebsiteEntry;

import java.util.ArrayList;

public class WebsiteHistoryActivity extends CommonTitleActivity {
    private BrowserHistory historyManager;
    private ArrayList<WebsiteEntry> historyItems;
    private ListView listView;
    HistoryAdapter adapter;

    public WebsiteHistoryActivity() {
        historyManager = new BrowserHistory(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_website_history_clean);
        initTitle(getString(R.string.feature_browser_url_history), new WebsiteHistoryTitleListener(this));
        listView = findViewById(R.id.browser_data_list);
        // The browser package and history URI are detected here, and this activity never reloads
        // the list afterwards.
        historyItems = historyManager.getHistory(BrowserUris.detectBrowserPackage(), BrowserUris.getHistoryUri());
        adapter = new HistoryAdapter(this, historyItems);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new WebsiteItemClickListener(this));

        if (historyItems.size() > 0) {
            findViewById(R.id.layout_bottom_btn).setVisibility(View.VISIBLE);
            findViewById(R.id.null_data_layout).setVisibility(View.GONE);
            return;
        }
        findViewById(R.id.layout_bottom_btn).setVisibility(View.GONE);
        findViewById(R.id.null_data_layout).setVisibility(View.VISIBLE);
    }

    /**
     * Same visibility switch as at the end of onCreate, for checking again after the list changes.
     */
    private void updateEmptyState() {
        if (historyItems.size() > 0) {
            findViewById(R.id.layout_bottom_btn).setVisibility(View.VISIBLE);
            findViewById(R.id.null_data_layout).setVisibility(View.GONE);
            return;
        }
        findViewById(R.id.layout_bottom_btn).setVisibility(View.GONE);
        findViewById(R.id.null_data_layout).setVisibility(View.VISIBLE);
    }

    public void onClick_CleanAll(View v) {
        historyManager.clearHistory();

        HostProxyManager.checkHostProxy();
        Intent intent = new Intent(this, NewResultPageActivity.class);
        intent.putExtra("come_from", 3);
        // The count is the size of the list loaded in onCreate, read after clearHistory, so it
        // reports how many entries were shown before cleaning.
        if (historyItems != null) {
            AppPreferences.Settings2.CleanRecord.addCleanedUrls(historyItems.size());
            intent.putExtra("num_cleaned", historyItems.size());
        }
        startActivity(intent);
        finish();
    }
}

/*
 * Scans for saved search keywords and browser visit history, and reports each non-empty one as a
 * selected item carrying its entries and their count. It runs on a pool thread through
 * RealScanTask and, whenever a listener is set, ends with onEnd even when nothing is found, so
 * ScanManager's pending counter still reaches zero.
 */
package com.velmetor.cleaner.feature.privacy.clean.scan.scanner;

import com.velmetor.cleaner.feature.privacy.clean.scan.ScanManager;
import com.velmetor.cleaner.feature.privacy.clean.scan.item.BrowserHistoryItem;
import com.velmetor.cleaner.feature.privacy.clean.scan.item.BrowserItem;
import com.velmetor.cleaner.feature.tools.broswer.BrowserHistory;
import com.velmetor.cleaner.feature.tools.broswer.BrowserUris;
import com.velmetor.cleaner.feature.tools.broswer.model.SearchKeyword;
import com.velmetor.cleaner.feature.tools.broswer.model.WebsiteEntry;
import com.velmetor.cleaner.monitor.NuoApplication;

import java.util.ArrayList;

public final class BrowserScanner extends BaseScanner {

    /**
     * Created with the scanner, so the same helper reads history here and later clears it through
     * BrowserItem.
     */
    BrowserHistory browserHelper = new BrowserHistory(NuoApplication.getAppContext());

    public BrowserScanner() {
        super(ScanManager.FLAG_BROWSER);
    }

    @Override
    public void scan() {
        if (listener != null) {
            listener.onStart();
        }
        // Both queries are skipped when no listener is set, since their results would have nowhere
        // to go.
        if (listener != null) {
            ArrayList<SearchKeyword> searchHistory =
                BrowserHistory.getSearchHistory();
            // The static search history may be null, so it is checked before sizing; for example,
            // 3 keywords give an item with count 3.
            if (searchHistory != null && searchHistory.size() > 0) {
                BrowserHistoryItem searchItem = new BrowserHistoryItem();
                searchItem.category = 2;
                // Codes 203 and 202 tell the two browser items apart within category 2.
                searchItem.code = 203;
                searchItem.payload = searchHistory;
                searchItem.count = searchHistory.size();
                searchItem.selected = true;
                listener.onItem(searchItem);
            }
            ArrayList<WebsiteEntry> browserHistory =
                browserHelper.getHistory(BrowserUris.detectBrowserPackage(), BrowserUris
                    .getHistoryUri());
            if (browserHistory.size() > 0) {
                BrowserItem item = new BrowserItem();
                // The item keeps this helper so its clean and isEmpty use the same browser
                // detection as the scan.
                item.setBrowser(browserHelper);
                item.category = 2;
                item.code = 202;
                item.payload = browserHistory;
                item.count = browserHistory.size();
                item.selected = true;
                listener.onItem(item);
            }
        }
        if (listener != null) {
            listener.onEnd();
        }
    }

    @Override
    public void finish() {
        if (listener != null) {
            listener.onEnd();
        }
    }

}

/*
 * Scan item for saved search keywords: cleaning clears them through BrowserHistory's static
 * methods, and the item is empty when that history is null or has no entries.
 */
package com.velmetor.cleaner.feature.privacy.clean.scan.item;

import com.velmetor.cleaner.feature.tools.broswer.BrowserHistory;
import com.velmetor.cleaner.feature.tools.broswer.model.SearchKeyword;

import java.util.ArrayList;

public final class BrowserHistoryItem extends ScanItem {
    @Override
    public void clean() {
        BrowserHistory.clearSearchHistory();
    }

    @Override
    public boolean isEmpty() {
        ArrayList<SearchKeyword> histories = BrowserHistory.getSearchHistory();
        return histories == null || histories.size() == 0;
    }

}

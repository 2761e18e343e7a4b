/*
 * Scan item for browser visit history, backed by the BrowserHistory helper the scanner sets;
 * cleaning clears history through that helper.
 */
package com.velmetor.cleaner.feature.privacy.clean.scan.item;

import com.velmetor.cleaner.feature.tools.broswer.BrowserHistory;
import com.velmetor.cleaner.feature.tools.broswer.BrowserUris;

public final class BrowserItem extends ScanItem {

    private BrowserHistory browser;

    public void setBrowser(BrowserHistory browser) {
        this.browser = browser;
    }

    @Override
    public void clean() {
        if (browser != null) {
            browser.clearHistory();
        }
    }

    @Override
    public boolean isEmpty() {
        // Re-queries the detected browser's history each time; unlike clean there is no null
        // check, so setBrowser must come first.
        return browser.getHistory(BrowserUris.detectBrowserPackage(), BrowserUris
            .getHistoryUri()).size() == 0;
    }

}

/*
 * Cycles SearchHistoryActivity's keyword view through the search keywords in pages of 20, using
 * the activity's selectedCount as the start index of the current page and its destroyed flag to
 * stop the cycle.
 */
package com.velmetor.cleaner.feature.tools.broswer.ui;

import android.os.Handler;

import com.velmetor.cleaner.feature.tools.broswer.model.SearchKeyword;

import java.util.ArrayList;

final class HistoryBatchLoader implements Runnable {
    final SearchHistoryActivity activity;
    final ArrayList items;

    HistoryBatchLoader(SearchHistoryActivity searchHistoryActivity, ArrayList<SearchKeyword> arrayList) {
        this.activity = searchHistoryActivity;
        this.items = arrayList;
    }

    // Shows the next batch of up to 20 keywords and reschedules itself every 3 seconds
    @Override
    public final void run() {
        if (this.activity.destroyed) {
            return;
        }
        if (this.items != null && this.items.size() > 0) {
            // Wraps to the first page once the start index passes the end; e.g. with 45 keywords,
            // pages start at 0, 20 and 40, then 60 wraps to 0.
            if (this.activity.selectedCount >= this.items.size()) {
                this.activity.selectedCount = 0;
            }
            this.activity.keywordView.clearKeywords();
            // Stops at the list end or after 20 keywords, whichever comes first, so the last page
            // may be shorter.
            for (int i = this.activity.selectedCount; i < this.items.size() && i - this.activity.selectedCount < 20; i++) {
                this.activity.keywordView.addKeyword(((SearchKeyword) this.items.get(i)).keyword);
            }
            this.activity.keywordView.animateOut();
            this.activity.selectedCount += 20;
            // With 20 or fewer keywords the single page is shown once and no rerun is posted,
            // since every run would show the same page.
            if (this.items.size() > 20) {
                new Handler().postDelayed(this, 3000L);
            }
        }
    }
}

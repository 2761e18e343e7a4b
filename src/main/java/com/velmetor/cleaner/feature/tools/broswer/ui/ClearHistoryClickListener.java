/*
 * Handles the clear-history button on SearchHistoryActivity: it marks the activity destroyed,
 * clears stored search history, adds the cleared count to the clean record, then opens the result
 * page with that count and finishes the history screen.
 */
package com.velmetor.cleaner.feature.tools.broswer.ui;

import android.content.Intent;
import android.view.View;

import com.velmetor.cleaner.feature.resultpage.NewResultPageActivity;
import com.velmetor.cleaner.feature.tools.broswer.BrowserHistory;
import com.velmetor.cleaner.feature.tools.broswer.model.SearchKeyword;
import com.base.preference.AppPreferences;

import java.util.ArrayList;

final class ClearHistoryClickListener implements View.OnClickListener {
    final SearchHistoryActivity activity;
    final ArrayList items;

    ClearHistoryClickListener(SearchHistoryActivity searchHistoryActivity, ArrayList<SearchKeyword> arrayList) {
        this.activity = searchHistoryActivity;
        this.items = arrayList;
    }

    @Override
    public final void onClick(View view) {
        SearchHistoryActivity.markDestroyed(this.activity);
        BrowserHistory.clearSearchHistory();
        // The count is the size of the keyword list passed in at construction, e.g. 35 keywords
        // record 35 cleaned searches and pass 35 as num_cleaned.
        AppPreferences.Settings2.CleanRecord.addCleanedSearches(this.items.size());
        Intent intent = new Intent(this.activity, NewResultPageActivity.class);
        // The result page receives the source value 3 and the cleaned count as extras.
        intent.putExtra("come_from", 3);
        intent.putExtra("num_cleaned", this.items.size());
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}

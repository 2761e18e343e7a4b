/*
 * Shows saved browser search keywords in a SearchKeyWordView, taking the list from
 * BrowserHistory.getSearchHistory in onCreate. A non-null list reveals the bottom clear button,
 * wired with that same list; null shows the empty-data layout instead. The list is handed to
 * HistoryBatchLoader, posted to a Handler so it runs after onCreate returns. The destroyed flag,
 * set by onDestroy or markDestroyed, lets other classes in the package see that the activity has
 * gone.
 */
package com.velmetor.cleaner.feature.tools.broswer.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.base.commons.CommonTitleActivity;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.tools.broswer.BrowserHistory;
import com.velmetor.cleaner.feature.tools.broswer.model.SearchKeyword;

import java.util.ArrayList;

public class SearchHistoryActivity extends CommonTitleActivity {

    int selectedCount;
    public Button clearButton;
    SearchKeyWordView keywordView;
    boolean destroyed;

    /**
     * Static setter for destroyed; it always returns true.
     */
    static boolean markDestroyed(SearchHistoryActivity activity) {
        activity.destroyed = true;
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_history);

        this.initTitle(this.getString(R.string.feature_browser_search_history), new SearchHistoryTitleListener(this));

        clearButton = findViewById(R.id.btn_clean);
        

        final ArrayList<SearchKeyword> mKeywords = BrowserHistory.getSearchHistory();
        keywordView = findViewById(R.id.search_keyword_view);
        keywordView.resetDuration();
        keywordView.setOnClickListener(new KeywordViewClickListener(this));
        
        // An empty but non-null list still shows the clear button rather than the empty-data
        // layout.
        if (mKeywords != null) {
            this.findViewById(R.id.layout_bottom_btn).setVisibility(View.VISIBLE);
            this.clearButton.setOnClickListener(new ClearHistoryClickListener(this, mKeywords));
        } else {
            this.findViewById(R.id.null_data_layout).setVisibility(View.VISIBLE);
        }

        new Handler().post(new HistoryBatchLoader(this, mKeywords));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        destroyed = true;
    }
}

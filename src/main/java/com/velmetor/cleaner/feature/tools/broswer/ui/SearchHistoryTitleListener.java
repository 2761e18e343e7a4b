/*
 * Connects the search history screen's title bar to SearchHistoryActivity: the back control
 * finishes the activity and every other title action is ignored.
 */
package com.velmetor.cleaner.feature.tools.broswer.ui;

import com.pelvivel.base.ui.view.CommonTitleLayout;

final class SearchHistoryTitleListener implements CommonTitleLayout.TitleActionListener {
    final SearchHistoryActivity activity;

    SearchHistoryTitleListener(SearchHistoryActivity searchHistoryActivity) {
        this.activity = searchHistoryActivity;
    }

    @Override
    public final void onBack() {
        this.activity.finish();
    }

    @Override
    public final void onAction(final CommonTitleLayout.TitleAction action) {
    }
}

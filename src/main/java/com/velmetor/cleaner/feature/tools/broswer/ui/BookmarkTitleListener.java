/*
 * Title-bar callbacks for BookmarkActivity: back finishes the activity, and any other title action
 * is ignored.
 */
package com.velmetor.cleaner.feature.tools.broswer.ui;

import com.pelvivel.base.ui.view.CommonTitleLayout;

final class BookmarkTitleListener implements CommonTitleLayout.TitleActionListener {
    final BookmarkActivity activity;

    BookmarkTitleListener(BookmarkActivity activity) {
        this.activity = activity;
    }

    public final void onAction(CommonTitleLayout.TitleAction action) {
    }

    public final void onBack() {
        activity.finish();
    }
}

/*
 * Wires the website history screen's title bar to WebsiteHistoryActivity; pressing back finishes
 * the activity, while title actions are received and ignored.
 */
package com.velmetor.cleaner.feature.tools.broswer.ui;

import com.pelvivel.base.ui.view.CommonTitleLayout;

final class WebsiteHistoryTitleListener implements CommonTitleLayout.TitleActionListener {
    final WebsiteHistoryActivity activity;

    WebsiteHistoryTitleListener(WebsiteHistoryActivity websiteHistoryActivity) {
        this.activity = websiteHistoryActivity;
    }

    @Override
    public final void onBack() {
        this.activity.finish();
    }

    @Override
    public final void onAction(final CommonTitleLayout.TitleAction action) {
    }
}

/*
 * Title-bar callbacks for BrowserManagerActivity: back finishes the activity, and every other
 * title action does nothing.
 */
package com.velmetor.cleaner.feature.tools.broswer.ui;

import com.pelvivel.base.ui.view.CommonTitleLayout;

final class BrowserManagerTitleListener implements CommonTitleLayout.TitleActionListener {
    final BrowserManagerActivity activity;

    BrowserManagerTitleListener(BrowserManagerActivity activity) {
        this.activity = activity;
    }

    public final void onAction(CommonTitleLayout.TitleAction action) {
    }

    public final void onBack() {
        activity.finish();
    }
}

/*
 * Connects the tools screen's title bar to its activity. The back button finishes the activity,
 * and title actions are ignored.
 */
package com.velmetor.cleaner.feature.tools.base;

import com.pelvivel.base.ui.view.CommonTitleLayout;

final class TitleBarListener implements CommonTitleLayout.TitleActionListener {

    final PrivacyToolsActivity activity;

    TitleBarListener(PrivacyToolsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBack() {
        this.activity.finish();
    }

    @Override
    public final void onAction(CommonTitleLayout.TitleAction title) {

    }
}

/*
 * Routes the title bar's back action to the activity's onBackPressed, so it meets the same
 * busy-state check as the system back key; other title actions are ignored.
 */
package com.velmetor.cleaner.feature.junk;

import com.pelvivel.base.ui.view.CommonTitleLayout;

final class TitleBackListener implements CommonTitleLayout.TitleActionListener {
    final JunkCleanActivity activity;

    TitleBackListener(JunkCleanActivity junkCleanActivity) {
        activity = junkCleanActivity;
    }

    @Override
    public final void onBack() {
        activity.onBackPressed();
    }

    @Override
    public final void onAction(CommonTitleLayout.TitleAction titleAction) {
    }
}

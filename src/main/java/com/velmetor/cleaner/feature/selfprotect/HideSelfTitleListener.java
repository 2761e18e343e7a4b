/*
 * Title callback for HideSelfActivity: back finishes the activity, and any other title action is
 * ignored.
 */
package com.velmetor.cleaner.feature.selfprotect;

import com.pelvivel.base.ui.view.CommonTitleLayout;

final class HideSelfTitleListener implements CommonTitleLayout.TitleActionListener {

    final HideSelfActivity activity;

    HideSelfTitleListener(HideSelfActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBack() {
        activity.finish();
    }

    /**
     * Left empty, so title action buttons have no effect on this screen.
     */
    @Override
    public final void onAction(CommonTitleLayout.TitleAction action) {
    }

}

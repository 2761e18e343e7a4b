/*
 * Title bar callbacks for the clipboard screen: Back finishes the activity, and any title action
 * is ignored.
 */
package com.velmetor.cleaner.feature.tools.clipboard;

import com.pelvivel.base.ui.view.CommonTitleLayout;

final class ClipboardTitleListener implements CommonTitleLayout.TitleActionListener {

    final ClipboardCleanActivity activity;

    ClipboardTitleListener(ClipboardCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBack() {
        activity.finish();
    }

    @Override
    public final void onAction(CommonTitleLayout.TitleAction action) {
    }
}

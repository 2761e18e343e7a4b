/*
 * Title bar callback for FeedbackActivity: back finishes the activity, and any other title action
 * is ignored.
 */
package com.velmetor.cleaner.feature.setting.feedback;

import com.pelvivel.base.ui.view.CommonTitleLayout;

final class FeedbackTitleListener implements CommonTitleLayout.TitleActionListener {

    final FeedbackActivity activity;

    FeedbackTitleListener(FeedbackActivity activity) {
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

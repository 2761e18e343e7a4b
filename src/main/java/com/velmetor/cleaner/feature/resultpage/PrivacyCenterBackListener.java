/*
 * Connects the privacy center's title bar to the activity: the back control calls onBackPressed,
 * and every other title action is ignored.
 */
package com.velmetor.cleaner.feature.resultpage;

import com.pelvivel.base.ui.view.CommonTitleLayout;

final class PrivacyCenterBackListener implements CommonTitleLayout.TitleActionListener {
    final PrivacyCenterActivity activity;

    PrivacyCenterBackListener(PrivacyCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBack() {
        activity.onBackPressed();
    }

    @Override
    public final void onAction(CommonTitleLayout.TitleAction action) {

    }
}

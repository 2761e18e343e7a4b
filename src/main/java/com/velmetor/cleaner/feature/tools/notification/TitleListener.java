/*
 * Routes title-bar events to the activity. Back calls onBackPressed, and every title action,
 * whichever it is, opens the popup menu.
 */
package com.velmetor.cleaner.feature.tools.notification;

import com.pelvivel.base.ui.view.CommonTitleLayout;

final class TitleListener implements CommonTitleLayout.TitleActionListener {
    final NotificationSwitchActivity activity;

    TitleListener(NotificationSwitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBack() {
        activity.onBackPressed();
    }

    @Override
    public final void onAction(CommonTitleLayout.TitleAction action) {
        activity.showPopupMenu();
    }
}

/*
 * OK-button handler of the custom-title dialog that MenuItemClickListener builds. A click records
 * one analytics event under the feature group, paired with the _show event that is logged when the
 * dialog opens.
 */
package com.velmetor.cleaner.feature.tools.notification;

import android.view.View;

import com.velmetor.cleaner.util.AnalyticsTracker;

final class FakeTitleOkListener implements View.OnClickListener {
    final MenuItemClickListener menuItemClickListener;

    FakeTitleOkListener(MenuItemClickListener menuItemClickListener) {
        this.menuItemClickListener = menuItemClickListener;
    }

    @Override
    public final void onClick(View v) {
        AnalyticsTracker.getInstance();
        AnalyticsTracker.logFields("feature", "notification_menu_fake_title", "_click");
    }
}

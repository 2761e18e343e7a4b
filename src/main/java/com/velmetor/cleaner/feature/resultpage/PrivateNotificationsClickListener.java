/*
 * Starts PrivateNotificationsActivity when the notification protect card is tapped; the privacy
 * center only adds that card on API 19 or later.
 */
package com.velmetor.cleaner.feature.resultpage;

import android.content.Intent;

import com.velmetor.cleaner.feature.tools.notification.PrivateNotificationsActivity;
import com.pelvivel.base.ui.view.ItemLayout;

final class PrivateNotificationsClickListener implements ItemLayout.OnItemClickListener {
    final PrivacyCenterActivity activity;

    PrivateNotificationsClickListener(PrivacyCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick() {
        Intent startSetting = new Intent(activity, PrivateNotificationsActivity.class);
        activity.startActivity(startSetting);
    }
}

/*
 * Starts PrivateBrowserActivity from the privacy center when the private browser card is tapped,
 * using an explicit intent that carries no extras.
 */
package com.velmetor.cleaner.feature.resultpage;

import android.content.Intent;

import com.velmetor.cleaner.feature.tools.broswer.ui.PrivateBrowserActivity;
import com.pelvivel.base.ui.view.ItemLayout;

final class PrivateBrowserClickListener implements ItemLayout.OnItemClickListener {
    final PrivacyCenterActivity activity;

    PrivateBrowserClickListener(PrivacyCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick() {
        Intent startSetting = new Intent(activity, PrivateBrowserActivity.class);
        activity.startActivity(startSetting);
    }
}

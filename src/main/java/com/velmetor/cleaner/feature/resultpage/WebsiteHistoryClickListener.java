/*
 * Item click handler held by a PrivacyCenterActivity that starts WebsiteHistoryActivity with an
 * explicit intent and no extras.
 */
package com.velmetor.cleaner.feature.resultpage;

import android.content.Intent;

import com.velmetor.cleaner.feature.tools.broswer.ui.WebsiteHistoryActivity;
import com.pelvivel.base.ui.view.ItemLayout.OnItemClickListener;

final class WebsiteHistoryClickListener implements OnItemClickListener {

    final PrivacyCenterActivity activity;

    WebsiteHistoryClickListener(PrivacyCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick() {
        // The intent is built from the owning activity, which also starts it, so the history
        // screen opens on top of it.
        Intent intent = new Intent(activity, WebsiteHistoryActivity.class);
        activity.startActivity(intent);
    }

}

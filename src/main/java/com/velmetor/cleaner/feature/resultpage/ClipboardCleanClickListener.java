/*
 * Item click handler held by a PrivacyCenterActivity that starts ClipboardCleanActivity with an
 * explicit intent carrying no extras.
 */
package com.velmetor.cleaner.feature.resultpage;

import android.content.Intent;

import com.velmetor.cleaner.feature.tools.clipboard.ClipboardCleanActivity;
import com.pelvivel.base.ui.view.ItemLayout.OnItemClickListener;

final class ClipboardCleanClickListener implements OnItemClickListener {

    final PrivacyCenterActivity activity;

    ClipboardCleanClickListener(PrivacyCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick() {
        // The owning activity is both the intent's context and the caller of startActivity, so the
        // new screen opens on top of it.
        Intent intent = new Intent(activity, ClipboardCleanActivity.class);
        activity.startActivity(intent);
    }

}

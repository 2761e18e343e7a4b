/*
 * Opens PrivateMediaActivity when the private image card on the privacy center is tapped, marking
 * the launch as an image request.
 */
package com.velmetor.cleaner.feature.resultpage;

import android.content.Intent;

import com.velmetor.cleaner.feature.privacy.image.PrivateMediaActivity;
import com.pelvivel.base.ui.view.ItemLayout;

final class PrivateImageClickListener implements ItemLayout.OnItemClickListener {
    final PrivacyCenterActivity activity;

    PrivateImageClickListener(PrivacyCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick() {
        Intent startSetting = new Intent(activity, PrivateMediaActivity.class);
        // This listener sends true under the key "Image" and adds no other extras.
        startSetting.putExtra("Image", true);
        activity.startActivity(startSetting);
    }
}

/*
 * Item click handler held by a PrivacyCenterActivity that starts PrivateMediaActivity with one
 * boolean extra set before launch.
 */
package com.velmetor.cleaner.feature.resultpage;

import android.content.Intent;

import com.velmetor.cleaner.feature.privacy.image.PrivateMediaActivity;
import com.pelvivel.base.ui.view.ItemLayout.OnItemClickListener;

final class PrivateMediaClickListener implements OnItemClickListener {

    final PrivacyCenterActivity activity;

    PrivateMediaClickListener(PrivacyCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick() {
        Intent intent = new Intent(activity, PrivateMediaActivity.class);
        // The "Image" extra is always false from this handler, so the started screen receives that
        // fixed flag on every click.
        intent.putExtra("Image", false);
        activity.startActivity(intent);
    }

}

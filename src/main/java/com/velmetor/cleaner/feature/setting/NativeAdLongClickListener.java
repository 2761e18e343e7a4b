/*
 * Long-press listener on the about screen that opens NativeAdSampleActivity.
 */
package com.velmetor.cleaner.feature.setting;

import android.content.Intent;
import android.view.View;

import com.velmetor.cleaner.feature.main.NativeAdSampleActivity;

final class NativeAdLongClickListener implements View.OnLongClickListener {
    final AboutActivity activity;
    NativeAdLongClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(final View v) {
        Intent i = new Intent(activity, NativeAdSampleActivity.class);
        activity.startActivity(i);
        // Returning true marks the long press as consumed, so the view does not also deliver a
        // normal click.
        return true;
    }
}

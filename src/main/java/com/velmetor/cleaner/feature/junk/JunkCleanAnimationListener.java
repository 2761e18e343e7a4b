/*
 * Handles the end of the junk-cleaning animation. It notifies the activity, hands the center icon
 * view to statsReporter, and hides that view. It then schedules an AnimationEndRunnable one second
 * later. Repeat and start events are ignored.
 */
package com.velmetor.cleaner.feature.junk;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

import com.velmetor.cleaner.R;

final class JunkCleanAnimationListener implements Animation.AnimationListener {
    final JunkCleanActivity activity;

    JunkCleanAnimationListener(final JunkCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        this.activity.onCleaningAnimationEnd();
        this.activity.statsReporter.attachView(this.activity.findViewById(R.id.ic_junk_cleaning_center));
        this.activity.findViewById(R.id.ic_junk_cleaning_center).setVisibility(View.GONE);
        // The Handler is built on the main looper, so the runnable runs on the UI thread, 1000 ms
        // after the icon is hidden.
        new Handler(this.activity.getMainLooper()).postDelayed(new AnimationEndRunnable(this), 1000L);
    }

    @Override
    public final void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
    }

}

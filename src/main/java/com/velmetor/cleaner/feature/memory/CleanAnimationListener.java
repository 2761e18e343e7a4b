/*
 * Reacts to the end of the cleaning animation. It hands the center cleaning view to the activity's
 * ad helper and hides that view. One second later, on the main thread, it opens the result page
 * with the start time given at construction.
 */
package com.velmetor.cleaner.feature.memory;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

import com.velmetor.cleaner.R;

final class CleanAnimationListener implements Animation.AnimationListener {
    final MemoryCleanActivity activity;
    final long startTime;
    CleanAnimationListener(MemoryCleanActivity activity, long startTime){
        this.activity = activity;
        this.startTime = startTime;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.adHelper.attachView(activity.findViewById(R.id.ic_junk_cleaning_center));
        activity.findViewById(R.id.ic_junk_cleaning_center).setVisibility(View.GONE);
        Handler handler = new Handler(activity.getMainLooper());
        handler.postDelayed(new CleanDelayRunnable(this),1000);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}

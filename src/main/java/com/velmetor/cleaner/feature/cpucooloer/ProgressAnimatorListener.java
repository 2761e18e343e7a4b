/*
 * Reports the end of the progress fill, the last stage of the rating animation, to the view's
 * callback as onRatingComplete. Nothing is reported when no callback is set.
 */
package com.velmetor.cleaner.feature.cpucooloer;

import android.animation.Animator;

final class ProgressAnimatorListener implements Animator.AnimatorListener {
    final CpuRatingView view;

    ProgressAnimatorListener(CpuRatingView ratingView) {
        view = ratingView;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        if (null != view.callback) {
            CpuRatingView.RatingCallback callback = view.callback;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (null != view.callback) {
            view.callback.onRatingComplete();
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) { }

    @Override
    public final void onAnimationRepeat(Animator animation) { }
}

/*
 * Links the spin to the later stages. The start and end of the spin are reported to the view's
 * callback when one is set, and the end starts the label fade and the progress fill together.
 */
package com.velmetor.cleaner.feature.cpucooloer;

import android.animation.Animator;

final class RotationAnimatorListener implements Animator.AnimatorListener {
    final CpuRatingView view;

    RotationAnimatorListener(CpuRatingView ratingView) {
        view = ratingView;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        if (view.callback != null) { view.callback.onRatingStart(); }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // The callback runs before the next animators start, so the activity's end-of-spin update
        // happens first.
        if (view.callback != null) { view.callback.onRatingEnd(); }

        // 旋转结束，即同时开始 alpha 和 progress 动画
        view.alphaAnimator.start();
        view.progressAnimator.start();
    }

    @Override
    public final void onAnimationCancel(Animator animation) { }

    @Override
    public final void onAnimationRepeat(Animator animation) { /* NOP */ }
}

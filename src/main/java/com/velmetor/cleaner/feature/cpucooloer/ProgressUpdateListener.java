/*
 * Copies each integer from the 0-to-10 progress animator into the view's progressIndex and
 * invalidates the view, so that onDraw fills segments up to that index.
 */
package com.velmetor.cleaner.feature.cpucooloer;

import android.animation.ValueAnimator;

final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final CpuRatingView view;

    ProgressUpdateListener(CpuRatingView ratingView) {
        view = ratingView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // 更改进度
        view.progressIndex = (int)animation.getAnimatedValue();
        // 绘制
        view.invalidate();
    }
}

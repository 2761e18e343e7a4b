/*
 * Feeds each value of the label fade, which runs from 0 to 255, into the view's labelAlpha and
 * asks for a redraw so that onDraw repaints the labels.
 */
package com.velmetor.cleaner.feature.cpucooloer;

import android.animation.ValueAnimator;

final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final CpuRatingView view;

    AlphaUpdateListener(CpuRatingView ratingView) {
        view = ratingView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // 更改文字 透明度
        view.labelAlpha = (int)animation.getAnimatedValue();
        // 重新绘制
        view.invalidate();
    }
}

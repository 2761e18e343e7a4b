/*
 * Writes each spin angle, from 0 to 2160 degrees, into the view's rotationAngle and invalidates
 * the view, so that onDraw rotates the outer and middle layers by it.
 */
package com.velmetor.cleaner.feature.cpucooloer;

import android.animation.ValueAnimator;

final class RotationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final CpuRatingView view;

    RotationUpdateListener(CpuRatingView ratingView) {
        view = ratingView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // 更新旋转角度
        view.rotationAngle = (float)animation.getAnimatedValue();
        // 重新绘制
        view.invalidate();
    }
}

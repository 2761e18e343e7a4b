/*
 * Drives the circle's pulse: on each animator tick it scales the view's radius and paint alpha by
 * the animated value, then asks for a redraw.
 */
package com.velmetor.cleaner.feature.junk.view;

import android.animation.ValueAnimator;

final class CircleAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final JunkScanCircleView view;

    CircleAnimatorListener(JunkScanCircleView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        // For a value from 0.9 to 1.0 on a 400-pixel-wide view, the radius runs from 90 to 100, a
        // quarter of the width, and alpha runs from 216 to 240. The overshoot interpolator can
        // push values slightly past 1.0.
        view.radius = (float) view.width * value / (float) 4;
        view.alpha = (int) (240 * value);
        view.paint.setAlpha(view.alpha);
        view.postInvalidate();
    }
}

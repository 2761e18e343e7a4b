/*
 * Applies each animated integer as the pulse paint's alpha, which draw() both checks and paints
 * with, then requests a throttled, non-forced redraw.
 */
package com.pelvivel.base.ui.ripple;

import android.animation.ValueAnimator;

final class PulseAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    final RippleController owner;

    PulseAlphaListener(RippleController controller) {
        owner = controller;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int alpha = (Integer) valueAnimator.getAnimatedValue();
        owner.pulsePaint.setAlpha(alpha);
        owner.invalidator.invalidate(false);
    }
}

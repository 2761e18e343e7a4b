/*
 * Applies each animated integer as the primary paint's alpha, then asks for a throttled redraw, so
 * updates less than 15 ms after the last redraw do not repaint.
 */
package com.pelvivel.base.ui.ripple;

import android.animation.ValueAnimator;

final class PrimaryAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    final RippleController owner;

    PrimaryAlphaListener(RippleController controller) {
        owner = controller;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int alpha = (Integer) valueAnimator.getAnimatedValue();
        owner.primaryPaint.setAlpha(alpha);
        owner.invalidator.invalidate(false);
    }
}

/*
 * Copies each animated float into the controller's centerY; it requests no redraw itself, because
 * the radius animator started alongside it in startExpand triggers the redraws.
 */
package com.pelvivel.base.ui.ripple;

import android.animation.ValueAnimator;

final class CenterYListener implements ValueAnimator.AnimatorUpdateListener {
    final RippleController owner;

    CenterYListener(RippleController controller) {
        owner = controller;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float value = (Float) valueAnimator.getAnimatedValue();
        owner.centerY = value;
    }
}
